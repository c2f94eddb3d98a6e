/*
 * A vertex of the view as a GraphListener hears of it: something placed at a position.
 */
package app.table;

import java.awt.geom.Point2D;

public interface Vertex {

  Point2D getPosition();
}
