/*
 * The move listener a NodeMover registers at its node: each time the node reports, it keeps the
 * mover's target point, so a view can show where the moving node is heading.
 */
package app.table;

import a.geom.Point2;

public class DefaultMoveListener implements MoveListener {

  private final NodeMover mover;

  private Point2 target;

  public DefaultMoveListener( final NodeMover mover ) {
    this.mover = mover;
  }

  public void nodeMoved( final Node node ) {
    target = mover.getTargetPoint();
  }

  /**
   * The mover's target point at the node's last report, or null before the first one.
   */
  public Point2 getTarget() {
    return target;
  }
}
