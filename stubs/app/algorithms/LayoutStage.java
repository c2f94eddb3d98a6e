/*
 * Stand-in for the layout library's stage type: one step of a layout that works on a graph. The
 * static helpers measure a path against the node boxes.
 */
package app.algorithms;

import a.graph.Edge;
import a.graph.Node;
import app.graph.LayoutGraph;
import app.graph.NodeCursor;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

public interface LayoutStage {
    void doLayout(LayoutGraph graph);

    static Rectangle2D.Double grow(Rectangle2D box, double margin) {
        return new Rectangle2D.Double(box.getX() - margin, box.getY() - margin, box.getWidth() + 2 * margin, box.getHeight() + 2 * margin);
    }

    /**
     * How many nodes, other than the edge's ends and grown by the margin, the polyline touches.
     */
    static int nodesCrossed(LayoutGraph graph, Edge edge, List points, double margin) {
        int count = 0;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node node = nc.node();
            if (node == edge.source() || node == edge.target()) {
                continue;
            }
            Rectangle2D box = grow(graph.getBox(node), margin);
            for (int i = 1; i < points.size(); i++) {
                if (box.intersectsLine(new Line2D.Double((Point2D) points.get(i - 1), (Point2D) points.get(i)))) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }
}
