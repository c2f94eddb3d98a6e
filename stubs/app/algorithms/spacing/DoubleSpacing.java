/*
 * Stand-in for the layout library's spacing: one gap, the same on every side.
 */
package app.algorithms.spacing;

public class DoubleSpacing {
    private final double value;

    public DoubleSpacing(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
