/*
 * Keeps named realizer configurations, each built by copying up to seventeen style resources out
 * of a map keyed by their class into a RealizerConfig. A caller fills a map from createMap,
 * registers it under a name, and later applies that name to a RealizerOwner. applyConfig looks the
 * config up through getConfig and swaps it in only when it is a different object; refreshRealizer
 * then runs the config's painter and invalidates and repaints the owner. The configurations map is
 * the shared state behind register, unregister, get, applyConfig and the live name view, while
 * assignConfig gives a single realizer an unregistered config.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manages, provides and configures configurations for realizers.
 */
public final class RealizerConfigRegistry {
  /**
   * Built once with the name DEFAULT but never put into configurations, so it is not listed by
   * getConfigNames and not found by get or getConfig unless a config is also registered under that
   * name.
   */
  private final RealizerConfig defaultConfig;
  /**
   * Maps each configuration name to its RealizerConfig; register replaces any existing entry with
   * the same name, and a HashMap also accepts a null name.
   */
  Map configurations;
  /**
   * Read-only view over the key set of configurations, so it follows later register and unregister
   * calls without being rebuilt, while callers cannot remove names through it.
   */
  Set configurationNames;
  private static final long decodeKey = BitWord.create(1730124403144825318L, 3913484473608996383L, null).mixIn(116800449470911L);
  
  RealizerConfigRegistry() {
    long decodeKey = RealizerConfigRegistry.decodeKey ^ 0x442D37362D72L;
    defaultConfig = new RealizerConfig("DEFAULT");
    configurations = new HashMap();
    configurationNames = Collections.unmodifiableSet(configurations.keySet());
  }

  /**
   * Creates an empty map that can be filled with the resources of a
   * new configuration.
   *
   * @return an empty map.
   * @see #register(java.lang.String, java.util.Map)
   */
  public Map createMap() {
    // Each call returns a new, independent map; register copies its values at the time of the
    // call, so later edits to the map do not change the registered configuration.
    return new HashMap();
  }

  /**
   * Registers a new configuration under the given name.
   * The resources of the configuration have to be put in the given map
   * as values, keyed by their class. The registered configuration
   * can then be set for realizers via the method
   * <tt>{@link #applyConfig(RealizerOwner, String)}</tt>.
   *
   * @param configurationName the name of the (new) configuration.
   * @param map the initial resources of the configuration.
   * @see #createMap()
   * @see #getConfigNames()
   * @see #unregister(java.lang.String)
   * @see #applyConfig(RealizerOwner, String)
   */
  public void register(final String configurationName, final Map map) {
    // The config is built before it is stored, so a value of the wrong type for its class key
    // throws a ClassCastException and leaves any earlier entry under this name in place.
    final RealizerConfig config = createConfig(configurationName, map);
    // Re-registering a name stores a new RealizerConfig object; realizers already holding the old
    // one keep it until applyConfig is called again, which then sees a different object and
    // refreshes them.
    configurations.put(configurationName, config);
  }

  /**
   * Returns the resource that the named configuration provides for the
   * specified class.
   *
   * @param configurationName the name of the configuration
   * @param cls the key class of the resource to return
   * @return the resource, or <tt>null</tt> if the configuration does not exist
   *         or the class is not one of the resource classes.
   * @see #register(java.lang.String, java.util.Map)
   */
  public Object get(final String configurationName, final Class cls) {
    long decodeKey = RealizerConfigRegistry.decodeKey ^ 0x47EB365BE971L;
    // An unknown name yields null here, while getConfig throws for the same input.
    final RealizerConfig config = (RealizerConfig) configurations.get(configurationName);
    if (config == null) {
      return null;
    }

    // Each key class is loaded on first use and cached in a static field of RealizerOwner; the
    // comparison is by identity, so a subclass of a key class matches no branch and falls through
    // to null.
    if (cls == (RealizerOwner.nodeStyleClass == null ? (RealizerOwner.nodeStyleClass = RealizerOwner.loadClass("app.table.ez")) : RealizerOwner.nodeStyleClass)) {
      return config.nodeStyle;
    } else if (cls == (RealizerOwner.edgeStyleClass == null ? (RealizerOwner.edgeStyleClass = RealizerOwner.loadClass("app.table.bT")) : RealizerOwner.edgeStyleClass)) {
      return config.edgeStyle;
    } else if (cls == (RealizerOwner.labelStyleClass == null ? (RealizerOwner.labelStyleClass = RealizerOwner.loadClass("app.table.gk")) : RealizerOwner.labelStyleClass)) {
      return config.labelStyle;
    } else if (cls == (RealizerOwner.shapeStyleClass == null ? (RealizerOwner.shapeStyleClass = RealizerOwner.loadClass("app.table.hT")) : RealizerOwner.shapeStyleClass)) {
      return config.shapeStyle;
    } else if (cls == (RealizerOwner.fillStyleClass == null ? (RealizerOwner.fillStyleClass = RealizerOwner.loadClass("app.table.kh")) : RealizerOwner.fillStyleClass)) {
      return config.fillStyle;
    } else if (cls == (RealizerOwner.borderStyleClass == null ? (RealizerOwner.borderStyleClass = RealizerOwner.loadClass("app.table.aA")) : RealizerOwner.borderStyleClass)) {
      return config.borderStyle;
    } else if (cls == (RealizerOwner.arrowStyleClass == null ? (RealizerOwner.arrowStyleClass = RealizerOwner.loadClass("app.table.a6")) : RealizerOwner.arrowStyleClass)) {
      return config.arrowStyle;
    } else if (cls == (RealizerOwner.textStyleClass == null ? (RealizerOwner.textStyleClass = RealizerOwner.loadClass("app.table.dZ")) : RealizerOwner.textStyleClass)) {
      return config.textStyle;
    } else if (cls == (RealizerOwner.iconStyleClass == null ? (RealizerOwner.iconStyleClass = RealizerOwner.loadClass("app.table.e2")) : RealizerOwner.iconStyleClass)) {
      return config.iconStyle;
    } else if (cls == (RealizerOwner.decoratorClass == null ? (RealizerOwner.decoratorClass = RealizerOwner.loadClass("app.table.d5")) : RealizerOwner.decoratorClass)) {
      return config.decorator;
    } else if (cls == (RealizerOwner.portStyleClass == null ? (RealizerOwner.portStyleClass = RealizerOwner.loadClass("app.table.kU")) : RealizerOwner.portStyleClass)) {
      return config.portStyle;
    } else if (cls == (RealizerOwner.clipStyleClass == null ? (RealizerOwner.clipStyleClass = RealizerOwner.loadClass("app.graph.ui.L")) : RealizerOwner.clipStyleClass)) {
      return config.clipStyle;
    } else if (cls == (RealizerOwner.selectionStyleClass == null ? (RealizerOwner.selectionStyleClass = RealizerOwner.loadClass("app.table.dY")) : RealizerOwner.selectionStyleClass)) {
      return config.selectionStyle;
    } else if (cls == (RealizerOwner.painterClass == null ? (RealizerOwner.painterClass = RealizerOwner.loadClass("app.table.km")) : RealizerOwner.painterClass)) {
      return config.painter;
    } else if (cls == (RealizerOwner.outlineClass == null ? (RealizerOwner.outlineClass = RealizerOwner.loadClass("app.table.gu")) : RealizerOwner.outlineClass)) {
      return config.outline;
    } else if (cls == (RealizerOwner.shadowStyleClass == null ? (RealizerOwner.shadowStyleClass = RealizerOwner.loadClass("app.table.a5")) : RealizerOwner.shadowStyleClass)) {
      return config.shadowStyle;
    } else if (cls == (RealizerOwner.defaultStyleClass == null ? (RealizerOwner.defaultStyleClass = RealizerOwner.loadClass("app.table.bB")) : RealizerOwner.defaultStyleClass)) {
      return config.defaultStyle;
    } else {
      // A class outside the seventeen key classes gives null, the same result as an unregistered
      // name, so callers cannot tell the two cases apart.
      return null;
    }
  }

  /**
   * Returns the config made in the constructor; it lives apart from the named configurations and
   * is unaffected by register or unregister.
   */
  RealizerConfig getDefaultConfig() {
    return defaultConfig;
  }

  RealizerConfig getConfig(final String configurationName) {
    long decodeKey = RealizerConfigRegistry.decodeKey ^ 0x88DCD52CC3AL;
    final RealizerConfig config = (RealizerConfig) configurations.get(configurationName);
    if (config == null) {
      // Throwing here is what makes applyConfig reject an unregistered name before it touches the
      // realizer.
      throw new IllegalArgumentException("Given configuration for "
                                         + "GenericNodeRealizer does not exist: \""
                                         + configurationName + "\"");
    }
    return config;
  }

  /**
   * Sets the configuration with the given name for the provided realizer.
   * The <tt>configurationName</tt> must be a registered configuration name,
   * otherwise this method throws an <tt>IllegalArgumentException</tt>.
   * The configuration is only set, and the realizer refreshed, if it differs
   * from the configuration the realizer currently has.
   *
   * @param realizer               the instance, for which to set the given
   *                               configuration name.
   * @param configurationName the configuration name to set to the given
   *                               realizer.
   * @throws IllegalArgumentException if an unregistered configuration name
   *                                  was given.
   * @see #register(java.lang.String, java.util.Map)
   * @see #getConfigNames()
   */
  public void applyConfig(final RealizerOwner realizer, final String configurationName) {
    final RealizerConfig conf = getConfig(configurationName);
    // Identity check: applying the config the realizer already holds does nothing, so no painter
    // run or repaint happens; a config re-registered under the same name is a new object and does
    // trigger a refresh.
    if (realizer.config != conf) {
      realizer.config = conf;
      refreshRealizer(realizer);
    }
  }

  /**
   * Returns the currently registered configuration names.
   *
   * @return the currently registered configuration names.
   * @see #register(java.lang.String, java.util.Map)
   */
  public Set getConfigNames() {
    return configurationNames;
  }

  /**
   * Removes the specified named configuration from this instance.
   *
   * @param configurationName the named configuration to remove.
   */
  public void unregister(final String configurationName) {
    // Removing an absent name does nothing; realizers that hold the removed config keep using it,
    // since only the map entry goes away.
    configurations.remove(configurationName);
  }

  /**
   * The painter, if the config has one, is applied before the realizer is invalidated and
   * repainted; a config built from a map without a painter entry skips that step. The realizer's
   * config must already be set, or reading its painter throws.
   */
  static void refreshRealizer(final RealizerOwner realizer) {
    final km painter = realizer.config.painter;
    if (painter != null) {
      painter.apply(realizer);
    }
    realizer.invalidate();
    realizer.repaint();
  }

  /**
   * Builds a config from the map for this one realizer without entering it in configurations, so
   * its name is neither listed nor found by getConfig; unlike applyConfig it always refreshes,
   * even when the contents match the current config.
   */
  static void assignConfig(final RealizerOwner realizer, final String configurationName,
                    final Map map) {
    realizer.config = createConfig(configurationName, map);
    refreshRealizer(realizer);
  }

  /**
   * Copies one value per key class out of the map: a missing key leaves that field null, extra
   * keys are ignored, and a value not of its key's type throws a ClassCastException at the cast.
   */
  private static RealizerConfig createConfig(final String configurationName, final Map map) {
    long decodeKey = RealizerConfigRegistry.decodeKey ^ 0xA7DAFEAD9EL;
    final RealizerConfig config = new RealizerConfig(configurationName);
    config.nodeStyle = (ez) map.get(RealizerOwner.nodeStyleClass == null ? (RealizerOwner.nodeStyleClass = RealizerOwner.loadClass("app.table.ez")) : RealizerOwner.nodeStyleClass);
    config.edgeStyle = (bT) map.get(RealizerOwner.edgeStyleClass == null ? (RealizerOwner.edgeStyleClass = RealizerOwner.loadClass("app.table.bT")) : RealizerOwner.edgeStyleClass);
    config.labelStyle = (gk) map.get(RealizerOwner.labelStyleClass == null ? (RealizerOwner.labelStyleClass = RealizerOwner.loadClass("app.table.gk")) : RealizerOwner.labelStyleClass);
    config.shapeStyle = (hT) map.get(RealizerOwner.shapeStyleClass == null ? (RealizerOwner.shapeStyleClass = RealizerOwner.loadClass("app.table.hT")) : RealizerOwner.shapeStyleClass);
    config.fillStyle = (kh) map.get(RealizerOwner.fillStyleClass == null ? (RealizerOwner.fillStyleClass = RealizerOwner.loadClass("app.table.kh")) : RealizerOwner.fillStyleClass);
    config.borderStyle = (aA) map.get(RealizerOwner.borderStyleClass == null ? (RealizerOwner.borderStyleClass = RealizerOwner.loadClass("app.table.aA")) : RealizerOwner.borderStyleClass);
    config.arrowStyle = (a6) map.get(RealizerOwner.arrowStyleClass == null ? (RealizerOwner.arrowStyleClass = RealizerOwner.loadClass("app.table.a6")) : RealizerOwner.arrowStyleClass);
    config.textStyle = (dZ) map.get(RealizerOwner.textStyleClass == null ? (RealizerOwner.textStyleClass = RealizerOwner.loadClass("app.table.dZ")) : RealizerOwner.textStyleClass);
    config.iconStyle = (e2) map.get(RealizerOwner.iconStyleClass == null ? (RealizerOwner.iconStyleClass = RealizerOwner.loadClass("app.table.e2")) : RealizerOwner.iconStyleClass);
    config.decorator = (d5) map.get(RealizerOwner.decoratorClass == null ? (RealizerOwner.decoratorClass = RealizerOwner.loadClass("app.table.d5")) : RealizerOwner.decoratorClass);
    config.portStyle = (kU) map.get(RealizerOwner.portStyleClass == null ? (RealizerOwner.portStyleClass = RealizerOwner.loadClass("app.table.kU")) : RealizerOwner.portStyleClass);
    config.clipStyle = (app.graph.ui.L) map.get(RealizerOwner.clipStyleClass == null ? (RealizerOwner.clipStyleClass = RealizerOwner.loadClass("app.graph.ui.L")) : RealizerOwner.clipStyleClass);
    config.selectionStyle = (dY) map.get(RealizerOwner.selectionStyleClass == null ? (RealizerOwner.selectionStyleClass = RealizerOwner.loadClass("app.table.dY")) : RealizerOwner.selectionStyleClass);
    // The painter read here is the one refreshRealizer later applies to the realizer.
    config.painter = (km) map.get(RealizerOwner.painterClass == null ? (RealizerOwner.painterClass = RealizerOwner.loadClass("app.table.km")) : RealizerOwner.painterClass);
    config.outline = (gu) map.get(RealizerOwner.outlineClass == null ? (RealizerOwner.outlineClass = RealizerOwner.loadClass("app.table.gu")) : RealizerOwner.outlineClass);
    config.shadowStyle = (a5) map.get(RealizerOwner.shadowStyleClass == null ? (RealizerOwner.shadowStyleClass = RealizerOwner.loadClass("app.table.a5")) : RealizerOwner.shadowStyleClass);
    config.defaultStyle = (bB) map.get(RealizerOwner.defaultStyleClass == null ? (RealizerOwner.defaultStyleClass = RealizerOwner.loadClass("app.table.bB")) : RealizerOwner.defaultStyleClass);
    return config;
  }

}
