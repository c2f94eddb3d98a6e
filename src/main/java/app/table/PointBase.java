/*
 * The public face of a path point: its segment kind, and copying it into a path or an array.
 */
package app.table;

import java.awt.geom.GeneralPath;

public abstract class PointBase {

    public abstract int getKind();

    public abstract void appendTo(GeneralPath path);

    public abstract int copyCoords(double[] a);

    public abstract int copyCoordsF(float[] a);
}
