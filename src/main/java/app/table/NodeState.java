/*
 * Holds per-node view state, namely the node, its affine transform and the enabled and active
 * flags, through plain accessors with no checks or side effects; the flags start false and the
 * references null.
 */
package app.table;

import java.awt.geom.AffineTransform;

public class NodeState {

  private Node node;
  private AffineTransform transform;
  private boolean enabled;
  private boolean active;

  public AffineTransform getTransform() {
    return transform;
  }

  public void setTransform( final AffineTransform transform ) {
    this.transform = transform;
  }   

  public Node getNode() {
    return node;
  }

  public void setNode( final Node node ) {
    this.node = node;
  }
  
  public void setEnabled( boolean enabled )  {
    this.enabled = enabled;
  }
  
  public boolean isEnabled() {
    return enabled;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive( final boolean active ) {
    this.active = active;
  }   
}
