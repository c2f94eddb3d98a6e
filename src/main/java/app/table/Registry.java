/*
 * Keeps the realizers that a style handler has been applied to.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

public class Registry {
  private final List realizers = new ArrayList();

  public void add(RealizerOwner realizer) {
    if (!realizers.contains(realizer)) {
      realizers.add(realizer);
    }
  }

  public boolean contains(RealizerOwner realizer) {
    return realizers.contains(realizer);
  }
}
