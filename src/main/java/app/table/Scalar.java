/*
 * Wraps a fixed double as a ValueHolder; setValue ignores its argument, so the shared ZERO and ONE
 * constants never change.
 */
package app.table;

import a.util.ValueHolder;

final class Scalar implements ValueHolder {

    public static final Scalar ZERO = new Scalar(0);

    public static final Scalar ONE = new Scalar(1);

    private final double value;

    public Scalar(double value) {
        this.value = value;
    }

    /**
     * Discards the argument; the value given to the constructor always stays.
     */
    public void setValue(double value) {
    }

    public double getValue() {
        return this.value;
    }
}
