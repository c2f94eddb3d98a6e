/*
 * Stand-in for the outside base library's immutable vector: an x and a y component.
 */
package a.geom;

public class Vector2 {
    private final double x;
    private final double y;

    public Vector2(double x, double y) {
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
