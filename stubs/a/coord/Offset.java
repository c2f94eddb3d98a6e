/*
 * Stand-in for the outside base library's offset: a changeable pair of x and y.
 */
package a.coord;

public interface Offset {
    double getX();

    double getY();

    void set(double x, double y);
}
