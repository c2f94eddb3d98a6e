/*
 * Stand-in for the outside base library's holder of one double value.
 */
package a.util;

public interface ValueHolder {
    void setValue(double value);

    double getValue();
}
