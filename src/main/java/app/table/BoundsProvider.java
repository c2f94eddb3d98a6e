/*
 * Answers the minimum and maximum size that a realizer's content allows.
 */
package app.table;

import a.geom.Size;

public interface BoundsProvider {
  Size getMinimumSize();

  Size getMaximumSize();
}
