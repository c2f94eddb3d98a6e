/*
 * A node of the view: a position, and the move listeners that refresh tells of the node's place.
 */
package app.table;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class Node implements Vertex {

  private double x, y;

  private final List listeners = new ArrayList();

  public Node( final double x, final double y ) {
    setPosition( x, y );
  }

  public Point2D getPosition() {
    return new Point2D.Double( x, y );
  }

  public void setPosition( final double x, final double y ) {
    this.x = x;
    this.y = y;
  }

  public void addMoveListener( final MoveListener listener ) {
    listeners.add( listener );
  }

  public void removeMoveListener( final MoveListener listener ) {
    listeners.remove( listener );
  }

  /**
   * Tells every move listener where the node now is.
   */
  public void refresh() {
    for ( Object listener : listeners ) {
      ( (MoveListener) listener ).nodeMoved( this );
    }
  }
}
