/*
 * The abstract base of realizers and their delegates. The static guard enabled stays false; the
 * branches it guards are kept as they are. A realizer copies itself onto an owner and may offer a
 * layout handler and a bounds provider, which a plain realizer does not have.
 */
package app.table;

import app.graph.ui.LayoutBox;

public abstract class DebugFlags {
  public static boolean enabled;

  /**
   * Returns a new realizer of the same kind made from the given owner.
   */
  public abstract DebugFlags copy(DebugFlags owner);

  /**
   * The layout handler of this realizer, or null when it has none.
   */
  public LayoutBox getHandler() {
    return null;
  }

  /**
   * The provider of this realizer's minimum and maximum size, or null when it has none.
   */
  public BoundsProvider getProvider() {
    return null;
  }
}
