/*
 * Paints a diagram item into a graphics context.
 */
package app.table;

import java.awt.Graphics2D;

public interface Style {

    void draw(DiagramItem item, Graphics2D g);
}
