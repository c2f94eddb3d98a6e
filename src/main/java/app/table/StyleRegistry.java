/*
 * Keeps named style configurations, each built from a map of Class keys to handler objects, and
 * installs one onto a Diagram on request. register copies every supported key from the map into a
 * StyleConfig, lookup reads one value back by key, and apply swaps a diagram's config and
 * refreshes it. Each class key comes from a static field on Diagram. That field is loaded by name
 * through Diagram.classForName the first time it is null and reused after that, so keys compare by
 * identity.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StyleRegistry {

    /**
     * Holds only a bend handler and a path calculator; it is never put into styles, so lookup and
     * apply do not find it under "DEFAULT".
     */
    private final StyleConfig defaultStyle;

    /**
     * Maps a style name to its StyleConfig; because it is a HashMap, registering an existing name
     * replaces the earlier entry.
     */
    Map styles;

    /**
     * A read-only live view of the keys in styles, so it reflects later register and remove calls;
     * callers cannot add or remove names through it.
     */
    Set styleNames;

    /**
     * Returns a fresh map holding only the two entries that register requires, a
     * DefaultBendHandler and a DefaultPathCalculator. The map can be passed to register as is or
     * extended first.
     */
    public Map createDefaultHandlers() {
        Map handlers = new HashMap();
        handlers.put(Diagram.bendHandlerClass == null ? (Diagram.bendHandlerClass = Diagram.classForName("app.table.dX")) : Diagram.bendHandlerClass, new DefaultBendHandler());
        handlers.put(Diagram.pathCalculatorClass == null ? (Diagram.pathCalculatorClass = Diagram.classForName("app.table.hA")) : Diagram.pathCalculatorClass, new DefaultPathCalculator());

        return handlers;
    }

    /**
     * A key missing from the map leaves the matching StyleConfig field null; a value of the wrong
     * type fails its cast with ClassCastException.
     */
    public void register(String styleName, Map handlers) {
        StyleConfig config = new StyleConfig(styleName);
        config.itemStyle = (iY) handlers.get(Diagram.itemStyleClass == null ? (Diagram.itemStyleClass = Diagram.classForName("app.table.iY")) : Diagram.itemStyleClass);
        config.nodeStyle = (bP) handlers.get(Diagram.nodeStyleClass == null ? (Diagram.nodeStyleClass = Diagram.classForName("app.table.bP")) : Diagram.nodeStyleClass);
        config.fontStyle = (fE) handlers.get(Diagram.fontStyleClass == null ? (Diagram.fontStyleClass = Diagram.classForName("app.table.fE")) : Diagram.fontStyleClass);
        config.arrowStyle = (kf) handlers.get(Diagram.arrowStyleClass == null ? (Diagram.arrowStyleClass = Diagram.classForName("app.table.kf")) : Diagram.arrowStyleClass);
        config.shapeStyle = (ka) handlers.get(Diagram.shapeStyleClass == null ? (Diagram.shapeStyleClass = Diagram.classForName("app.table.ka")) : Diagram.shapeStyleClass);
        config.pathCalculator = (hA) handlers.get(Diagram.pathCalculatorClass == null ? (Diagram.pathCalculatorClass = Diagram.classForName("app.table.hA")) : Diagram.pathCalculatorClass);
        config.colorStyle = (eE) handlers.get(Diagram.colorStyleClass == null ? (Diagram.colorStyleClass = Diagram.classForName("app.table.eE")) : Diagram.colorStyleClass);
        config.labeler = (ct) handlers.get(Diagram.labelerClass == null ? (Diagram.labelerClass = Diagram.classForName("app.table.ct")) : Diagram.labelerClass);
        config.renderer = (gf) handlers.get(Diagram.rendererClass == null ? (Diagram.rendererClass = Diagram.classForName("app.table.gf")) : Diagram.rendererClass);
        config.edgeRouter = (bD) handlers.get(Diagram.edgeRouterClass == null ? (Diagram.edgeRouterClass = Diagram.classForName("app.table.bD")) : Diagram.edgeRouterClass);
        config.bendHandler = (dX) handlers.get(Diagram.bendHandlerClass == null ? (Diagram.bendHandlerClass = Diagram.classForName("app.table.dX")) : Diagram.bendHandlerClass);
        config.marker = (ik) handlers.get(Diagram.markerClass == null ? (Diagram.markerClass = Diagram.classForName("app.table.ik")) : Diagram.markerClass);
        config.grid = (g1) handlers.get(Diagram.gridClass == null ? (Diagram.gridClass = Diagram.classForName("app.table.g1")) : Diagram.gridClass);
        config.zoom = (hc) handlers.get(Diagram.zoomClass == null ? (Diagram.zoomClass = Diagram.classForName("app.table.hc")) : Diagram.zoomClass);
        config.selection = (gc) handlers.get(Diagram.selectionClass == null ? (Diagram.selectionClass = Diagram.classForName("app.table.gc")) : Diagram.selectionClass);
        config.layout = (eW) handlers.get(Diagram.layoutClass == null ? (Diagram.layoutClass = Diagram.classForName("app.table.eW")) : Diagram.layoutClass);
        // Both checks run before the put, so a rejected map leaves the registry unchanged.
        if (config.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }

        if (config.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        this.styles.put(styleName, config);
    }

    /**
     * Matches keyClass by identity against each known key in turn. An unregistered name or an
     * unrecognised class returns null, and so does a key whose entry was missing at registration.
     */
    public Object lookup(String styleName, Class keyClass) {
        StyleConfig config = (StyleConfig) this.styles.get(styleName);
        if (config == null) {
            return null;
        }

        if (keyClass == (Diagram.itemStyleClass == null ? (Diagram.itemStyleClass = Diagram.classForName("app.table.iY")) : Diagram.itemStyleClass)) {
            return config.itemStyle;
        }

        if (keyClass == (Diagram.nodeStyleClass == null ? (Diagram.nodeStyleClass = Diagram.classForName("app.table.bP")) : Diagram.nodeStyleClass)) {
            return config.nodeStyle;
        }

        if (keyClass == (Diagram.fontStyleClass == null ? (Diagram.fontStyleClass = Diagram.classForName("app.table.fE")) : Diagram.fontStyleClass)) {
            return config.fontStyle;
        }

        if (keyClass == (Diagram.arrowStyleClass == null ? (Diagram.arrowStyleClass = Diagram.classForName("app.table.kf")) : Diagram.arrowStyleClass)) {
            return config.arrowStyle;
        }

        if (keyClass == (Diagram.shapeStyleClass == null ? (Diagram.shapeStyleClass = Diagram.classForName("app.table.ka")) : Diagram.shapeStyleClass)) {
            return config.shapeStyle;
        }

        if (keyClass == (Diagram.pathCalculatorClass == null ? (Diagram.pathCalculatorClass = Diagram.classForName("app.table.hA")) : Diagram.pathCalculatorClass)) {
            return config.pathCalculator;
        }

        if (keyClass == (Diagram.colorStyleClass == null ? (Diagram.colorStyleClass = Diagram.classForName("app.table.eE")) : Diagram.colorStyleClass)) {
            return config.colorStyle;
        }

        if (keyClass == (Diagram.labelerClass == null ? (Diagram.labelerClass = Diagram.classForName("app.table.ct")) : Diagram.labelerClass)) {
            return config.labeler;
        }

        if (keyClass == (Diagram.rendererClass == null ? (Diagram.rendererClass = Diagram.classForName("app.table.gf")) : Diagram.rendererClass)) {
            return config.renderer;
        }

        if (keyClass == (Diagram.edgeRouterClass == null ? (Diagram.edgeRouterClass = Diagram.classForName("app.table.bD")) : Diagram.edgeRouterClass)) {
            return config.edgeRouter;
        }

        if (keyClass == (Diagram.bendHandlerClass == null ? (Diagram.bendHandlerClass = Diagram.classForName("app.table.dX")) : Diagram.bendHandlerClass)) {
            return config.bendHandler;
        }

        if (keyClass == (Diagram.markerClass == null ? (Diagram.markerClass = Diagram.classForName("app.table.ik")) : Diagram.markerClass)) {
            return config.marker;
        }

        if (keyClass == (Diagram.gridClass == null ? (Diagram.gridClass = Diagram.classForName("app.table.g1")) : Diagram.gridClass)) {
            return config.grid;
        }

        if (keyClass == (Diagram.zoomClass == null ? (Diagram.zoomClass = Diagram.classForName("app.table.hc")) : Diagram.zoomClass)) {
            return config.zoom;
        }

        if (keyClass == (Diagram.selectionClass == null ? (Diagram.selectionClass = Diagram.classForName("app.table.gc")) : Diagram.selectionClass)) {
            return config.selection;
        }

        if (keyClass == (Diagram.layoutClass == null ? (Diagram.layoutClass = Diagram.classForName("app.table.eW")) : Diagram.layoutClass)) {
            return config.layout;
        }

        return null;
    }

    StyleConfig getDefaultStyle() {
        return this.defaultStyle;
    }

    /**
     * Throws IllegalArgumentException for an unregistered name. Applying the config a diagram
     * already holds does nothing. Otherwise the new config is set, its zoom is updated against the
     * diagram when one is present, and the diagram refreshes.
     */
    public void apply(Diagram diagram, String styleName) {
        StyleConfig config = (StyleConfig) this.styles.get(styleName);
        if (config == null) {
            throw new IllegalArgumentException();
        }

        // The configs are compared by identity, so after a name is registered again its next apply
        // takes effect even if the settings are equal.
        if (Diagram.getStyleConfig(diagram) != config) {
            Diagram.setStyleConfig(diagram, config);
            if (Diagram.getStyleConfig(diagram).zoom != null) {
                Diagram.getStyleConfig(diagram).zoom.update(diagram);
            }
            diagram.refresh();
        }
    }

    public Set getStyleNames() {
        return this.styleNames;
    }

    /**
     * Removing an unknown name does nothing; diagrams that already hold the config keep their
     * reference to it.
     */
    public void remove(String styleName) {
        this.styles.remove(styleName);
    }

    /**
     * The order matters: styles must exist before styleNames wraps its key set.
     */
    private StyleRegistry() {
        this.defaultStyle = new StyleConfig("DEFAULT");
        this.defaultStyle.bendHandler = new DefaultBendHandler();
        this.defaultStyle.pathCalculator = new DefaultPathCalculator();
        this.styles = new HashMap();
        this.styleNames = Collections.unmodifiableSet(this.styles.keySet());
    }

    /**
     * The owner argument is not kept; this constructor only runs the private one.
     */
    StyleRegistry(Owner owner) {
        this();
    }
}
