/*
 * An item of the diagram that a Style paints: its bounding box and its realizer flags.
 */
package app.table;

import a.geometry.BoundingBox;
import java.awt.Graphics2D;
import java.awt.Shape;

public interface DiagramItem {

    BoundingBox getBoundingBox();

    DebugFlags getFlags();

    /**
     * Whether the item's bounding box meets the clip of g; with no clip every item is visible.
     */
    static boolean isVisible(DiagramItem item, Graphics2D g) {
        BoundingBox b = item.getBoundingBox();
        Shape clip = g.getClip();
        return clip == null || clip.intersects(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }
}
