/*
 * The layout handler of a realizer: its outer margins, whether it sizes itself, and its bounds.
 */
package app.graph.ui;

import a.geom.Margins;

import java.awt.geom.Rectangle2D;

public interface LayoutBox {
    Margins getOuterMargin();

    void setOuterMargin(Margins outerMargin);

    boolean isAutoSize();

    void setAutoSize(boolean autoSize);

    Rectangle2D getBounds();
}
