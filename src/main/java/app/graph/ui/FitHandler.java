/*
 * The layout handler of a resizable box whose configuration has an updater. It reads and writes
 * the box's fields through ResizableBox's static helpers and runs the updater after a margin
 * change.
 */
package app.graph.ui;

import a.geom.Margins;

import java.awt.geom.Rectangle2D;

class FitHandler implements LayoutBox {
    private final ResizableBox box;

    FitHandler(ResizableBox box) {
        this.box = box;
    }

    public Margins getOuterMargin() {
        return box.getOuterMargin();
    }

    public void setOuterMargin(Margins margin) {
        ResizableBox.writeOuterTop(box, margin.top);
        ResizableBox.writeOuterLeft(box, margin.left);
        ResizableBox.writeOuterBottom(box, margin.bottom);
        ResizableBox.writeOuterRight(box, margin.right);
        ResizableBox.getConfig(box).updater.update(box);
    }

    public boolean isAutoSize() {
        return ResizableBox.readAutoSize(box);
    }

    public void setAutoSize(boolean autoSize) {
        ResizableBox.writeAutoSize(box, autoSize);
    }

    public Rectangle2D getBounds() {
        return new Rectangle2D.Double(ResizableBox.getAnchorX(box), ResizableBox.getAnchorY(box),
                box.getWidth(), box.getHeight());
    }
}
