/*
 * Stand-in for the outside base library's geometry helpers: the bounds of a transformed rectangle.
 */
package a.geom;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class Geometry {
    /**
     * Stores in bounds the smallest integer rectangle that holds the rectangle (x, y, w, h) after
     * the transform t.
     */
    public static void transformBounds(double x, double y, double w, double h, AffineTransform t,
            Rectangle bounds) {
        bounds.setRect(t.createTransformedShape(new Rectangle2D.Double(x, y, w, h)).getBounds2D());
    }
}
