/*
 * Wraps another NodeRealizer and measures and paints it turned about a center point by the angle
 * of a direction vector. The center is fixed from the wrapped realizer's bounds at construction,
 * and getAngle supplies the one angle that both getBounds and paintRotated use, so the reported
 * bounds match what is drawn.
 */
package app.table;

import a.coord.Offset;
import a.coord.Position;
import a.coord.Positions;
import a.geom.Geometry;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

final class RotatedNodeRealizer implements NodeRealizer {

  private static final double HALF_PI = Math.PI * .5d;
  private final Rectangle bounds;
  private final NodeRealizer realizer;
  private final boolean normalize;
  private Position center;
  private Position direction;
  
  RotatedNodeRealizer( final NodeRealizer realizer, final boolean normalize ) {
    this.realizer = realizer;
    this.normalize = normalize;
    final Rectangle realizerBounds = realizer.getBounds();
    this.center = Positions.create(realizerBounds.getCenterX(), realizerBounds.getCenterY());
    this.direction = Positions.create();
    this.bounds = new Rectangle(realizerBounds);
}

  /**
   * Computes the axis-aligned box of a rectangle of the wrapped realizer's size, rounded up,
   * centered on center and rotated by getAngle. The same Rectangle instance is returned on every
   * call, so a caller that keeps it sees it change.
   */
  public Rectangle getBounds() {
    final Rectangle realizerBounds = realizer.getBounds();
    final double width = Math.ceil(realizerBounds.getWidth());
    final double height = Math.ceil(realizerBounds.getHeight());
    final double cx = center.getX();
    final double cy = center.getY();
    AffineTransform af = new AffineTransform();
    af.translate(cx, cy);
    af.rotate(getAngle());
    af.translate(-cx, -cy);
    Geometry.transformBounds(cx-width*.5d, cy-height*.5d, width, height, af, bounds);
    return bounds;
  }

  public void paint( final Graphics2D gfx ) {
    paintRotated(gfx, false);
  }

  public void paintSelected( final Graphics2D gfx ) {
    paintRotated(gfx, true);
  }

  private void paintRotated(final Graphics2D gfx, final boolean selected) {
    // translate the graphics to the rotation center
    final AffineTransform oldTransform = gfx.getTransform();
    final Rectangle realizerBounds = realizer.getBounds();
    // After moving to the center and rotating, the last translate puts the wrapped realizer's own
    // center at the origin, so its content is drawn centered on center and turned about it.
    gfx.translate(center.getX(), center.getY());
    // rotate around the rotation center
    gfx.rotate(getAngle());

    gfx.translate(-realizerBounds.x-realizerBounds.getWidth()/2d,
                   -realizerBounds.y-realizerBounds.getHeight()/2d);
    // now paint the contents
    if ( selected ) {
      realizer.paintSelected(gfx);
      if( DebugFlags.enabled ) {
        realizer.paint(gfx);
      }
    } else {
      realizer.paint(gfx);
    }
    // restore the old transform
    gfx.setTransform(oldTransform);
  }

  Offset getCenter() {
    return center;
  }

  Offset getDirection() {
    return direction;
  }

  // determines the current direction and returns the corresponding angle.
  private double getAngle() {
    // With normalize on, direction (-1, -1) gives -3pi/4, which becomes pi/4, and direction (-1,
    // 1) gives 3pi/4, which becomes -pi/4, so a direction and its opposite yield the same angle.
    double angle = Math.atan2(direction.getY(),direction.getX());
    if (normalize) {
      // fold the angle into [-pi/2, pi/2]
      if (angle < -HALF_PI) {
        angle = Math.PI + angle;
        if (!DebugFlags.enabled) {
          return angle;
        }
      }
      if (angle > HALF_PI) {
        angle = -Math.PI + angle;
      }
    }
    return angle;
  }
}
