/*
 * Stand-in for the outside base library's position: an offset held in two doubles.
 */
package a.coord;

public class Position implements Offset {
    private double x;
    private double y;

    Position(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
