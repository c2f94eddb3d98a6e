/*
 * Keeps a box's stored size, inner padding and outer margins as plain fields, and sends changes
 * through the updater held in the inherited config whenever one is set. A bounds change marks the
 * box dirty and runs the updater before the inherited bounds logic. getBounds runs the updater
 * again, lazily, whenever the dirty flag is set. Turning fit-to-content on grows the stored size
 * to the provider's minimum and applies it as the frame. State is saved to a versioned byte stream
 * whose field order must match exactly between writeObject and readObject, and static helpers give
 * same-package handlers direct field access.
 */
package app.graph.ui;

import a.geom.Margins;
import app.table.BitWord;
import app.table.BoundsProvider;
import app.table.DebugFlags;
import app.table.RealizerConfig;
import app.table.RealizerOwner;
import app.table.Registry;
import a.io.UnsupportedVersionException;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * A realizer with inner padding, outer margins and a stored size that it
 * can fit to the minimum size of its content.
 */
public class ResizableBox extends RealizerOwner implements Resizable {

    /**
     * Starts true; copyFrom turns it off while copying and then restores the prototype's value.
     */
    private boolean autoSize = true;
    private boolean fitToContent;
    /**
     * Set by bounds changes and fit-to-content switches; while it is set and an updater exists,
     * getBounds runs the updater before returning.
     */
    private boolean dirty;
    /**
     * Stored size starts at 100 by 80; fit-to-content can only raise it, and switching
     * fit-to-content off replaces it with the default size.
     */
    private double width = 100;
    private double height = 80;
    /**
     * Outer margins start at zero, while inner padding starts at 15 on every side.
     */
    private double outerLeft, outerTop, outerRight, outerBottom;
    private double innerLeft = 15;
    private double innerTop = 15;
    private double innerRight = 15;
    private double innerBottom = 15;

    // Guards against re-entrant bounds updates while the updater runs.
    private boolean updating;

    /**
     * Create a new resizable box.
     */
    public ResizableBox() {
        setAutoSize(true);
    }

    /**
     * Create a new resizable box.
     */
    public ResizableBox(DebugFlags provider) {
        super(provider);
        // Only a ResizableBox source has padding, margins and size to copy; any other provider
        // leaves the field defaults in place.
        if(provider instanceof ResizableBox) {
            copyFrom((ResizableBox)provider);
        }
    }

    protected void copyFrom(RealizerOwner prototype) {
        // Auto-sizing stays off while values are copied. For a ResizableBox prototype the last
        // step restores its flag; for any other prototype the flag stays false.
        setAutoSize(false);
        super.copyFrom(prototype);
        if(prototype instanceof ResizableBox) {
            ResizableBox box = (ResizableBox)prototype;
            // These go through the setters, so each margin and padding change also calls the
            // updater if one is configured.
            setOuterMargin(box.getOuterMargin());
            setInnerPadding(box.getInnerPadding());
            setWidth(box.getWidth());
            setHeight(box.getHeight());
            // setFitToContent acts only on a change, so copying a true flag onto a fresh box grows
            // it to the content minimum and marks it dirty.
            setFitToContent(box.isFitToContent());
            setAutoSize(box.isAutoSize());
        }
    }

    /**
     * Adds handlers for seven classes, looked up by name, to the realizer factory's class map.
     * Three classes share one DefaultHandler and four share one StyleHandler built on a fresh
     * Registry. Each Class object is cached in its static field after the first lookup.
     */
    public static Map createClassMap() {
        Map map = getRealizerFactory().createMap();
        Registry registry = new Registry();
        StyleHandler handler = new StyleHandler(registry);
        DefaultHandler defaultHandler = new DefaultHandler();
        map.put(lClass != null ? lClass : (lClass =
            loadClass("app.graph.ui.L")), defaultHandler);
        map.put(
                dYClass != null ? dYClass : (dYClass =
                    loadClass("app.table.dY")), defaultHandler);
        map.put(
                d5Class != null ? d5Class : (d5Class =
                    loadClass("app.table.d5")), defaultHandler);
        map.put(
                ezClass != null ? ezClass : (ezClass =
                    loadClass("app.table.ez")), handler);
        map.put(
                khClass != null ? khClass : (khClass =
                    loadClass("app.table.kh")), handler);
        map.put(
                bTClass != null ? bTClass : (bTClass =
                    loadClass("app.table.bT")), handler);
        map.put(
                kmClass != null ? kmClass : (kmClass =
                    loadClass("app.table.km")), handler);
        return map;
    }

    /**
     * If an updater exists, this marks the box dirty and runs the updater with the guard set; the
     * finally block clears the guard even when the updater throws. A call that arrives while the
     * guard is set, such as one made from inside the updater, is ignored entirely, including the
     * inherited applyBounds.
     */
    public void applyBounds(Rectangle2D rect) {
        if(!updating) {
            if(config.updater != null) {
                setDirty(true);
                try {
                    updating = true;
                    config.updater.update(this);
                } finally {
                    updating = false;
                }
            }
            super.applyBounds(rect);
        }
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public boolean isFitToContent() {
        return fitToContent;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public DebugFlags copy(DebugFlags owner) {
        return new ResizableBox(owner);
    }

    /**
     * Switch fitting to content on or off. When switched on, the stored size
     * is raised to the content's minimum size and applied as the frame.
     */
    public void setFitToContent(boolean fitToContent) {
        // Repeating the current value does nothing, so the size and dirty flag stay untouched.
        if(this.fitToContent != fitToContent) {
            this.fitToContent = fitToContent;
            if(fitToContent) {
                BoundsProvider provider = getProvider();
                if(provider != null) {
                    // Example: a stored 100 by 80 with a content minimum of 120 by 60 becomes 120
                    // by 80; each dimension can only grow.
                    double minWidth = provider.getMinimumSize().getWidth();
                    double minHeight = provider.getMinimumSize().getHeight();
                    if(width < minWidth) {
                        width = minWidth;
                    }
                    if(height < minHeight) {
                        height = minHeight;
                    }
                }
                // Applies the grown size as the frame at the current anchor through the inherited
                // setFrame, skipping any override in this class.
                super.setFrame(anchorX, anchorY, width, height);
                if(EdgeRouter.mode != 0) {
                    width = defaultWidth;
                    height = defaultHeight;
                }
            } else {
                // Switching off throws away the stored size in favour of defaultWidth and
                // defaultHeight.
                width = defaultWidth;
                height = defaultHeight;
            }
            // Both branches mark the box dirty and refresh the bounds, so later bounds reads see
            // the new size.
            setDirty(true);
            refreshBounds();
        }
    }

    public Rectangle2D.Double getBounds() {
        // When the dirty flag is set and an updater exists, runs the updater and refreshes before
        // returning the inherited bounds.
        if(isDirty() && config.updater != null) {
            config.updater.update(this);
            refreshBounds();
        }
        return super.getBounds();
    }

    public Margins getOuterMargin() {
        // Each call returns a new Margins built from primitive fields, so changing the result
        // leaves the box unchanged; use setOuterMargin instead.
        return new Margins(outerLeft, outerRight, outerTop, outerBottom);
    }

    public Margins getInnerPadding() {
        return new Margins(innerLeft, innerRight, innerTop, innerBottom);
    }

    public static Factory newFactory() {
        return new DefaultFactory();
    }

    private FitHandler handler;

    /**
     * With an updater, returns one FitHandler per box, created on first use. Without one, the
     * cached handler is dropped so that a later updater gets a fresh one, and the inherited
     * handler is returned.
     */
    public LayoutBox getHandler() {
        if(config.updater != null) {
            if(handler == null) {
                handler = new FitHandler(this);
            }
            return handler;
        } else {
            handler = null;
            return super.getHandler();
        }
    }

    /**
     * Set the insets of internal padding.
     */
    public void setInnerPaddingInsets(Insets insets) {
        setInnerPadding(new Margins(insets));
    }

    /**
     * Set the internal padding.
     */
    public void setInnerPadding(Margins value) {
        // All four sides are stored before the updater runs, so it sees the complete padding and
        // never a half-updated one.
        innerTop = value.top;
        innerLeft = value.left;
        innerRight = value.right;
        innerBottom = value.bottom;
        if(config.updater != null) {
            config.updater.update(this);
        }
    }

    /**
     * Set the insets of external margins.
     */
    public void setOuterMarginInsets(Insets insets) {
        setOuterMargin(new Margins(insets));
    }

    /**
     * Set the external margins.
     */
    public void setOuterMargin(Margins value) {
        outerLeft = value.left;
        outerTop = value.top;
        outerBottom = value.bottom;
        outerRight = value.right;
        if(config.updater != null) {
            config.updater.update(this);
        }
    }

    /**
     * A leading version byte selects the layout, and only 0 is understood. Fields are assigned
     * directly rather than through setters, so reading triggers no updater call and no
     * fit-to-content resize.
     */
    public void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
        int version = in.readByte();
        switch(version) {
            case 0:
                super.readObject(in);
                autoSize = in.readBoolean();
                // Height is read before width and the sides come in top, right, left, bottom
                // order, exactly as writeObject writes them.
                height = in.readDouble();
                width = in.readDouble();
                outerTop = in.readDouble();
                outerRight = in.readDouble();
                outerLeft = in.readDouble();
                outerBottom = in.readDouble();
                innerTop = in.readDouble();
                innerRight = in.readDouble();
                innerLeft = in.readDouble();
                innerBottom = in.readDouble();
                fitToContent = in.readBoolean();
                // Returns normally only when EdgeRouter.mode is zero; any other version byte, or a
                // nonzero mode, ends in UnsupportedVersionException.
                if(EdgeRouter.mode == 0) {
                    return;
                }
                break;

            default :
                break;
        }
        throw new UnsupportedVersionException();
    }

    public void writeObject(ObjectOutputStream out) throws IOException {
        // Version tag 0 is the only one readObject accepts; a layout change needs a new tag on
        // both sides.
        out.writeByte(0);
        super.writeObject(out);
        out.writeBoolean(autoSize);
        out.writeDouble(height);
        out.writeDouble(width);
        out.writeDouble(outerTop);
        out.writeDouble(outerRight);
        out.writeDouble(outerLeft);
        out.writeDouble(outerBottom);
        out.writeDouble(innerTop);
        out.writeDouble(innerRight);
        out.writeDouble(innerLeft);
        out.writeDouble(innerBottom);
        out.writeBoolean(fitToContent);
    }

    /**
     * Caches for the classes createClassMap looks up by name, each filled on first use.
     */
    static Class lClass;

    static Class dYClass;

    static Class d5Class;

    static Class ezClass;

    static Class khClass;

    static Class bTClass;

    static Class kmClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so createClassMap needs
     * no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Access helpers for the handler classes of this package.

    static boolean readAutoSize(ResizableBox box) {
        return box.autoSize;
    }

    static RealizerConfig getConfig(ResizableBox box) {
        return box.config;
    }

    /**
     * Write helpers assign the field directly, skipping the updater call the public margin setters
     * make, and return the value written.
     */
    static double writeOuterBottom(ResizableBox box, double value) {
        box.outerBottom = value;
        return value;
    }

    static double getAnchorX(ResizableBox box) {
        return box.anchorX;
    }

    static double getDefaultWidth(ResizableBox box) {
        return box.defaultWidth;
    }

    static double readAnchorX(ResizableBox box) {
        return box.anchorX;
    }

    static double readDefaultWidth(ResizableBox box) {
        return box.defaultWidth;
    }

    static double writeOuterLeft(ResizableBox box, double value) {
        box.outerLeft = value;
        return value;
    }

    static double getAnchorY(ResizableBox box) {
        return box.anchorY;
    }

    static double readAnchorY(ResizableBox box) {
        return box.anchorY;
    }

    static double writeOuterTop(ResizableBox box, double value) {
        box.outerTop = value;
        return value;
    }

    static double fetchAnchorY(ResizableBox box) {
        return box.anchorY;
    }

    static double getDefaultHeight(ResizableBox box) {
        return box.defaultHeight;
    }

    static double lookupAnchorY(ResizableBox box) {
        return box.anchorY;
    }

    static double readDefaultHeight(ResizableBox box) {
        return box.defaultHeight;
    }

    static double writeOuterRight(ResizableBox box, double value) {
        box.outerRight = value;
        return value;
    }

    static double fetchAnchorX(ResizableBox box) {
        return box.anchorX;
    }

    static double lookupAnchorX(ResizableBox box) {
        return box.anchorX;
    }

    static boolean writeAutoSize(ResizableBox box, boolean value) {
        box.autoSize = value;
        return value;
    }

    static RealizerConfig readConfig(ResizableBox box) {
        return box.config;
    }

    static RealizerConfig fetchConfig(ResizableBox box) {
        return box.config;
    }

    private static final long key = BitWord.create(
        8898075449890487922L, 2503682474100058380L, null)
        .mixIn(47347658714978L);
}
