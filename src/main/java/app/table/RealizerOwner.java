/*
 * The base of realizers that carry a configuration from the RealizerConfigRegistry. It keeps a
 * frame (an anchor and a size) and the bounds made from it, which invalidate marks stale; it
 * copies itself from a prototype and saves its frame to a stream. The static Class fields cache
 * the registry's key classes, and getRealizerFactory holds the one registry.
 */
package app.table;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class RealizerOwner extends DebugFlags {
  static Class nodeStyleClass;
  static Class edgeStyleClass;
  static Class labelStyleClass;
  static Class shapeStyleClass;
  static Class fillStyleClass;
  static Class borderStyleClass;
  static Class arrowStyleClass;
  static Class textStyleClass;
  static Class iconStyleClass;
  static Class decoratorClass;
  static Class portStyleClass;
  static Class clipStyleClass;
  static Class selectionStyleClass;
  static Class painterClass;
  static Class outlineClass;
  static Class shadowStyleClass;
  static Class defaultStyleClass;

  private static RealizerConfigRegistry realizerFactory;

  protected RealizerConfig config;
  protected double anchorX;
  protected double anchorY;
  protected double defaultWidth = 30;
  protected double defaultHeight = 30;
  private double frameWidth = defaultWidth;
  private double frameHeight = defaultHeight;
  private final Rectangle2D.Double bounds = new Rectangle2D.Double();
  private boolean boundsValid;
  /**
   * Set by repaint: this realizer asks to be drawn again.
   */
  protected boolean repaintPending;

  protected RealizerOwner() {
    config = getRealizerFactory().getDefaultConfig();
  }

  /**
   * Starts as a copy of the frame and configuration of the given realizer, when it is one.
   */
  protected RealizerOwner(DebugFlags prototype) {
    this();
    if (prototype instanceof RealizerOwner) {
      copyFields((RealizerOwner) prototype);
    }
  }

  public static RealizerConfigRegistry getRealizerFactory() {
    if (realizerFactory == null) {
      realizerFactory = new RealizerConfigRegistry();
    }
    return realizerFactory;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  protected void copyFrom(RealizerOwner prototype) {
    copyFields(prototype);
  }

  private void copyFields(RealizerOwner prototype) {
    config = prototype.config;
    setFrame(prototype.anchorX, prototype.anchorY, prototype.frameWidth, prototype.frameHeight);
  }

  public void applyBounds(Rectangle2D rect) {
    setFrame(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
  }

  public void setFrame(double x, double y, double width, double height) {
    anchorX = x;
    anchorY = y;
    frameWidth = width;
    frameHeight = height;
    invalidate();
  }

  public void refreshBounds() {
    bounds.setFrame(anchorX, anchorY, frameWidth, frameHeight);
    boundsValid = true;
  }

  public Rectangle2D.Double getBounds() {
    if (!boundsValid) {
      refreshBounds();
    }
    return bounds;
  }

  public void invalidate() {
    boundsValid = false;
  }

  public void repaint() {
    repaintPending = true;
  }

  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    setFrame(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
  }

  public void writeObject(ObjectOutputStream out) throws IOException {
    out.writeDouble(anchorX);
    out.writeDouble(anchorY);
    out.writeDouble(frameWidth);
    out.writeDouble(frameHeight);
  }
}
