/*
 * Stores one path vertex as double coordinates plus a PathIterator segment code, and copies it
 * into a GeneralPath or a coordinate array, optionally through an AffineTransform. Every copy
 * method returns the segment code, so a caller can use it directly while iterating a path.
 */
package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

final class PathPoint extends PointBase {

    double x;

    double y;

    /**
     * Holds a PathIterator segment constant such as SEG_MOVETO; getKind widens it to int.
     */
    byte kind;

    public int getKind() {
        return kind;
    }

    /**
     * When DebugFlags.enabled is false, a SEG_MOVETO point only moves the pen, and every other
     * kind extends the current subpath with a straight line.
     */
    public void appendTo(GeneralPath path) {
        if (kind == PathIterator.SEG_MOVETO) {
            path.moveTo((float) x, (float) y);
            if (!DebugFlags.enabled) {
                return;
            }
        }

        path.lineTo((float) x, (float) y);
    }

    public int copyCoords(double[] a) {
        a[0] = x;
        a[1] = y;
        return kind;
    }

    public int copyCoordsF(float[] a) {
        a[0] = (float) x;
        a[1] = (float) y;
        return kind;
    }

    /**
     * Casts to float before transforming, so the result has float precision; the array needs at
     * least two slots and is overwritten in place.
     */
    int copyTransformed(float[] a, AffineTransform t) {
        a[0] = (float) x;
        a[1] = (float) y;
        t.transform(a, 0, a, 0, 1);
        return kind;
    }

    int copyTransformedD(double[] a, AffineTransform t) {
        a[0] = x;
        a[1] = y;
        t.transform(a, 0, a, 0, 1);
        return kind;
    }
}
