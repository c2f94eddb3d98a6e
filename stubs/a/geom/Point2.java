/*
 * Stand-in for the outside base library's immutable point: an x and a y.
 */
package a.geom;

public class Point2 {
    private final double x;
    private final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
