/*
 * Stand-in for the outside base library's margins: the space on each of four sides.
 */
package a.geom;

import java.awt.Insets;

public class Margins {
    public double top;
    public double left;
    public double bottom;
    public double right;

    public Margins(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public Margins(Insets insets) {
        this(insets.left, insets.right, insets.top, insets.bottom);
    }
}
