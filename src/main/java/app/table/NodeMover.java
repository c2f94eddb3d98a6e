/*
 * Moves a node by a fixed step along a set direction each time an ActionEvent arrives, so any
 * action source such as a timer can drive it. attach picks the node and records a target offset,
 * setDirection fixes the unit direction and step length, and start and stop add and remove a move
 * listener at the node, with the attached flag keeping it from being added twice.
 */
package app.table;

import a.geom.Point2;
import a.geom.Vector2;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

public class NodeMover implements ActionListener {

  // rate at which the mover moves the node on each action event
  // ( factor of the square root of the direction's length determining the movement. )
  // This can be used to adjust the speed.
  private double speedFactor = 1;

  // distance the node is moved per step ( speed factor times square root of the direction's length. )
  private double step;

  // direction in which to move in
  private double dirX, dirY;

  // the node to move
  private Node node;

  // set once a node has been attached
  private boolean active;

  // listener registered at the node while the mover is started
  private MoveListener listener = new DefaultMoveListener( this );

  // normalized direction
  private double unitX, unitY;

  // offset of the target point relative to the node's position
  private double offsetX, offsetY;

  // whether the listener is registered at the node
  private boolean attached;


  public NodeMover( final Node node, final double x, final double y ) {
    attach( node, x, y );
  }

  /**
   * A null node is ignored and leaves the previous node in place. Switching nodes removes the
   * listener from the old node without adding it to the new one, so start must be called again.
   * With the node at (10, 20) and the point (15, 26) the offset is (5, 6).
   */
  public void attach( final Node newNode, final double x, final double y ) {
    if ( newNode != null ) {
      if ( attached && node != null && listener != null ) {
        node.removeMoveListener( listener );
        attached = false;
      }
      this.node = newNode;
      // setDirection refreshes the node, so it can only run after the new node is assigned.
      setDirection( 0, 0 );
      active = true;
      this.offsetY = y - newNode.getPosition().getY();
      this.offsetX = x - newNode.getPosition().getX();
      dirX = 0;
      dirY = 0;
      unitX = 0;
      unitY = 0;
    }
  }

  /**
   * Sets the speed factor of this node mover.
   * The value of <em>s</em> sets the rate at which this node mover
   * moves the node whenever it receives an action event.
   * It is multiplied by the square root of the length of the direction
   * to calculate the step size of the movement.
   * The default value is 1.
   */
  public void setSpeedFactor( final double s ) {
    speedFactor = s;
  }

  /**
   * Gets the current speed factor of this node mover.
   *
   * @see #setSpeedFactor
   */
  public double getSpeedFactor() {
    return speedFactor;
  }

  /**
   * The old listener is removed from the node but the new one is not registered; call start
   * afterwards to attach it.
   */
  public void setListener( final MoveListener listener ) {
    if ( attached && this.node != null && this.listener != null ) {
      this.node.removeMoveListener( this.listener );
      attached = false;
    }
    this.listener = listener;
  }

  public MoveListener getListener() {
    return listener;
  }

  /**
   * With no listener set nothing is registered, but the node is still refreshed.
   */
  public void start() {
    if ( node != null ) {
      if ( !attached && listener != null ) {
        node.addMoveListener( this.listener );
        attached = true;
      }
      node.refresh();
    }
  }

  public void stop() {
    if ( node != null ) {
      if ( attached ) {
        node.removeMoveListener( listener );
        attached = false;
      }

      node.refresh();
    }
  }

  /**
   * Sets the direction to move the node at and recalculates
   * the step size.
   * The step size is the square root of the length of the
   * direction, multiplied with the speed factor.
   */
  public void setDirection( final double dx, final double dy ) {
    // With speed factor 1, direction (3, 4) gives dist 5, unit (0.6, 0.8) and step sqrt(5), about
    // 2.236, so each action moves the node by about (1.342, 1.789). A later setSpeedFactor only
    // takes effect at the next setDirection, and a node must be attached because it is refreshed
    // at the end.
    final double dist = Math.sqrt( dx * dx + dy * dy );
    dirX = dx;
    dirY = dy;

    if ( dist == 0 ) {
      unitX = 0;
      unitY = 0;
      if ( DebugFlags.enabled ) {
        unitX = dx / dist;
        unitY = dy / dist;
      }
    } else {
      unitX = dx / dist;
      unitY = dy / dist;
    }

    step = speedFactor * Math.sqrt( dist );
    node.refresh();
  }

  public void actionPerformed( final ActionEvent e ) {
    moveNode();
    node.refresh();
  }

  private void moveNode() {
    final Point2D position = node.getPosition();
    // With a zero direction the unit vector is zero and the node stays where it is.
    node.setPosition( position.getX() + ( unitX * step ),
        position.getY() + ( unitY * step ) );


  }

  /**
   * Returns the current normalized direction of the movement.
   */
  public Vector2 getDirection() {
    // The unit vector, not the raw values passed to setDirection.
    return new Vector2( unitX, unitY );
  }

  public Point2 getTargetPoint() {
    // Adds the offset fixed in attach to the node's current position, so the target point moves
    // along with the node.
    final double x = node.getPosition().getX() + offsetX;
    final double y = node.getPosition().getY() + offsetY;
    return new Point2( x, y );
  }
}
