/*
 * The handlers of one named style configuration, one field per key class, filled by
 * StyleRegistry.
 */
package app.table;

class StyleConfig {
  final String name;

  iY itemStyle;
  bP nodeStyle;
  fE fontStyle;
  kf arrowStyle;
  ka shapeStyle;
  hA pathCalculator;
  eE colorStyle;
  ct labeler;
  gf renderer;
  bD edgeRouter;
  dX bendHandler;
  ik marker;
  g1 grid;
  hc zoom;
  gc selection;
  eW layout;

  StyleConfig(String name) {
    this.name = name;
  }
}
