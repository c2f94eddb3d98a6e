/*
 * Something that paints itself within its bounds. A Decoration is a Context that wraps another and
 * adds to its painting.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Context {

    Rectangle getBounds();

    void paint(Graphics2D g);
}
