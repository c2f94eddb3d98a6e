/*
 * A small shape that is drawn on a diagram; render fills it in the graphics' current colour.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class Symbol {

    private final Shape shape = new Rectangle2D.Double(-3, -3, 6, 6);

    public void render(Graphics2D g) {
        g.fill(shape);
    }
}
