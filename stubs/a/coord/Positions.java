/*
 * Stand-in for the outside base library's position factory.
 */
package a.coord;

public class Positions {
    public static Position create() {
        return new Position(0, 0);
    }

    public static Position create(double x, double y) {
        return new Position(x, y);
    }
}
