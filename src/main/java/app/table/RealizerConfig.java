/*
 * The resources of one named realizer configuration, one field per key class, filled by
 * RealizerConfigRegistry. The updater is a public hook that a caller may set; boxes run it when
 * their bounds, padding or margins change.
 */
package app.table;

import app.graph.ui.L;

public class RealizerConfig {
  /**
   * Brings a realizer up to date after its bounds, padding or margins changed.
   */
  public interface Updater {
    void update(RealizerOwner realizer);
  }

  public final String name;
  public Updater updater;

  ez nodeStyle;
  bT edgeStyle;
  gk labelStyle;
  hT shapeStyle;
  kh fillStyle;
  aA borderStyle;
  a6 arrowStyle;
  dZ textStyle;
  e2 iconStyle;
  d5 decorator;
  kU portStyle;
  L clipStyle;
  dY selectionStyle;
  km painter;
  gu outline;
  a5 shadowStyle;
  bB defaultStyle;

  RealizerConfig(String name) {
    this.name = name;
  }
}
