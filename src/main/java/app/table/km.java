/*
 * Key type of a realizer configuration: the painter, applied to a realizer when its
 * configuration is set.
 */
package app.table;

public interface km {
  void apply(RealizerOwner realizer);
}
