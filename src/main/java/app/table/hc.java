/*
 * Key type of a style configuration: the zoom, updated against a diagram when its style is
 * applied.
 */
package app.table;

public interface hc {
  void update(Diagram diagram);
}
