/*
 * Forwards layout-box calls to the owner's handler and size queries to the owner's provider, and
 * returns neutral fallbacks when either is missing. Every call looks up the owner and handler
 * again, so it always follows the owner's current handler and keeps no state of its own.
 */
package app.graph.ui;

import a.geom.Margins;
import a.geom.Size;
import app.table.BoundsProvider;
import app.table.DebugFlags;
import app.table.DelegateBase;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class DelegatingBox extends DelegateBase implements LayoutBox, BoundsProvider {

    public DelegatingBox() {
        super();
    }

    public DelegatingBox(DebugFlags owner) {
        super(owner);
    }

    /**
     * The copy is bound only to the new owner; nothing else carries over.
     */
    public DebugFlags copy(DebugFlags newOwner) {
        return new DelegatingBox(newOwner);
    }

    public Margins getOuterMargin() {
        DebugFlags owner = getOwner();
        if(owner != null) {
            LayoutBox box = owner.getHandler();
            if(box != null)
                return box.getOuterMargin();
        }
        // With no owner or no handler, the margins are zero on every side.
        return new Margins(0.0, 0.0, 0.0, 0.0);
    }

    public void setOuterMarginInsets(Insets insets) {
        setOuterMargin(new Margins(insets));
    }

    /**
     * With no owner or handler, the setters silently do nothing.
     */
    public void setOuterMargin(Margins outerMargin) {
        DebugFlags owner = getOwner();
        if(owner != null) {
            LayoutBox box = owner.getHandler();
            if(box != null)
                box.setOuterMargin(outerMargin);
        }
    }

    public boolean isAutoSize() {
        DebugFlags owner = getOwner();
        if(owner != null) {
            LayoutBox box = owner.getHandler();
            if(box != null)
                return box.isAutoSize();
        }
        return false;
    }

    public void setAutoSize(boolean autoSize) {
        DebugFlags owner = getOwner();
        if(owner != null) {
            LayoutBox box = owner.getHandler();
            if(box != null)
                box.setAutoSize(autoSize);
        }
    }

    public Rectangle2D getBounds() {
        DebugFlags owner = getOwner();
        if(owner != null) {
            LayoutBox box = owner.getHandler();
            if(box != null)
                return box.getBounds();
        }
        // A rectangle with width and height of -1 is empty, which signals that there are no bounds
        // to report.
        return new Rectangle(0, 0, -1, -1);
    }

    public Size getMinimumSize() {
        DebugFlags owner = getOwner();
        if(owner != null) {
            BoundsProvider provider = owner.getProvider();
            if(provider != null)
                return provider.getMinimumSize();
        }
        return new Size(0.0, 0.0);
    }

    public Size getMaximumSize() {
        DebugFlags owner = getOwner();
        if(owner != null) {
            BoundsProvider provider = owner.getProvider();
            if(provider != null)
                return provider.getMaximumSize();
        }
        // The fallback range runs from 0 by 0 to Double.MAX_VALUE in both directions, so the size
        // is left unconstrained.
        return new Size(Double.MAX_VALUE, Double.MAX_VALUE);
    }

}
