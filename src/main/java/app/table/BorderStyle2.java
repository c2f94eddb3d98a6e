/*
 * Draws an outline 3 units outside an item's bounding box, after first letting an optional wrapped
 * style paint the item. The outline is a cross of four outward ticks, a plain rectangle or a
 * rounded rectangle. drawShape builds the chosen shape on each call, and prepareGraphics sets the
 * colour and stroke and can veto the draw. The caller's colour and stroke are restored afterwards.
 */
package app.table;

import a.geometry.BoundingBox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class BorderStyle2 implements Style {

    public static final byte CROSS = 0;

    public static final byte RECTANGLE = 1;

    public static final byte ROUNDED = 2;

    private final Style delegate;

    /**
     * Starts at 0, which is CROSS, until setStyle is called.
     */
    private byte style;

    private final BasicStroke stroke;

    public BorderStyle2(Style delegate) {
        this.delegate = delegate;
        stroke = new BasicStroke();
    }

    public byte getStyle() {
        return style;
    }

    /**
     * When DebugFlags.enabled is false, only CROSS, RECTANGLE or ROUNDED are stored; any other
     * byte throws IllegalArgumentException and leaves the current style unchanged.
     */
    public void setStyle(byte style) {
        if (style == CROSS || style == RECTANGLE || style == ROUNDED) {
            this.style = style;
            if (!DebugFlags.enabled) {
                return;
            }
        }
        throw new IllegalArgumentException("Unsupported style: " + style);
    }

    /**
     * The delegate paints first, so the outline is drawn on top of it.
     */
    public void draw(DiagramItem item, Graphics2D g) {
        if (delegate != null) {
            delegate.draw(item, g);
        }
        drawShape(item, g, false);
    }

    private void drawShape(DiagramItem item, Graphics2D g, boolean fill) {
        boolean debug = DebugFlags.enabled;
        if (DiagramItem.isVisible(item, g)) {
            BoundingBox box = item.getBoundingBox();
            // Grows the box by 3 on every side: a 20 by 10 box at (0,0) becomes a 26 by 16 box at
            // (-3,-3).
            double x = box.getX() - 3;
            double y = box.getY() - 3;
            double w = box.getWidth() + 6;
            double h = box.getHeight() + 6;

            double arc;
            Shape shape;

            switch (getStyle()) {

                case ROUNDED:
                    // The corner arc is a quarter of the shorter side, clamped to 2..8; for the 26
                    // by 16 box that is min(8, max(2, 4)) = 4.
                    arc = Math.min(8, Math.max(2, Math.min(w, h) * .25));
                    shape = new RoundRectangle2D.Double(x, y, w, h, arc, arc);
                    if (!debug) {
                        break;
                    }
                case RECTANGLE:
                    shape = new Rectangle2D.Double(x, y, w, h);
                    if (!debug) {
                        break;
                    }
                case CROSS:
                    // The tick half-width is the smaller of 3 and a fifth of each side; for 26 by
                    // 16 that is min(3, 5.2, 3.2) = 3. Each moveTo group below draws a small V at
                    // the midpoint of one side, with its apex 3 units further out.
                    arc = Math.min(3, Math.min(w * .2, h * .2));
                    double cx = arc, cy = arc;
                    GeneralPath p = new GeneralPath();
                    p.reset();
                    p.moveTo((float) (x + w * .5 - cx), (float) y);
                    p.lineTo((float) (x + w * .5), (float) (y - 3));
                    p.lineTo((float) (x + w * .5 + cx), (float) y);
                    p.moveTo((float) (x + w), (float) (y + h * .5 - cy));
                    p.lineTo((float) (x + w + 3), (float) (y + h * .5));
                    p.lineTo((float) (x + w), (float) (y + h * .5 + cy));
                    p.moveTo((float) (x + w * .5 + cx), (float) (y + h));
                    p.lineTo((float) (x + w * .5), (float) (y + h + 3));
                    p.lineTo((float) (x + w * .5 - cx), (float) (y + h));
                    p.moveTo((float) x, (float) (y + h * .5 + cy));
                    p.lineTo((float) (x - 3), (float) (y + h * .5));
                    p.lineTo((float) x, (float) (y + h * .5 - cy));
                    shape = p;
                    if (!debug) {
                        break;
                    }
                default:
                    throw new IllegalStateException("Unsupported style: " + getStyle());
            }

            // Saved so that the Graphics2D leaves this method with the colour and stroke it came
            // in with, whatever prepareGraphics changed.
            Color oldColor = g.getColor();
            Stroke oldStroke = g.getStroke();
            if (prepareGraphics(item.getFlags(), item, g)) {
                g.draw(shape);
            }

            g.setStroke(oldStroke);
            g.setColor(oldColor);
        }
    }

    /**
     * Sets black and a default BasicStroke and always allows drawing; an override that returns
     * false skips the outline, but drawShape still restores the graphics state.
     */
    protected boolean prepareGraphics(DebugFlags flags, DiagramItem item, Graphics2D g) {
        g.setColor(Color.BLACK);
        g.setStroke(stroke);
        return true;
    }
}
