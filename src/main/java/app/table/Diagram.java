/*
 * A view of a graph that carries one style configuration from the StyleRegistry. The static Class
 * fields cache the registry's key classes, and getStyleRegistry holds the one registry.
 */
package app.table;

import javax.swing.JComponent;

public class Diagram extends JComponent {
  static Class itemStyleClass;
  static Class nodeStyleClass;
  static Class fontStyleClass;
  static Class arrowStyleClass;
  static Class shapeStyleClass;
  static Class pathCalculatorClass;
  static Class colorStyleClass;
  static Class labelerClass;
  static Class rendererClass;
  static Class edgeRouterClass;
  static Class bendHandlerClass;
  static Class markerClass;
  static Class gridClass;
  static Class zoomClass;
  static Class selectionClass;
  static Class layoutClass;

  private static StyleRegistry styleRegistry;

  private StyleConfig styleConfig;

  public Diagram() {
    styleConfig = getStyleRegistry().getDefaultStyle();
  }

  public static StyleRegistry getStyleRegistry() {
    if (styleRegistry == null) {
      styleRegistry = new StyleRegistry(new Owner());
    }
    return styleRegistry;
  }

  static Class classForName(String name) {
    return RealizerOwner.loadClass(name);
  }

  static StyleConfig getStyleConfig(Diagram d) {
    return d.styleConfig;
  }

  static void setStyleConfig(Diagram d, StyleConfig config) {
    d.styleConfig = config;
  }

  /**
   * Lays the view out again and repaints it after its style changed.
   */
  public void refresh() {
    revalidate();
    repaint();
  }
}
