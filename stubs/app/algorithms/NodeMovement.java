/*
 * Stand-in for the layout library's node movement stage: runs its core stage, or without one pushes
 * overlapping nodes apart to the spacing, and then moves the bends of each edge at a moved node
 * along: by the source's share of the move of its moved end (of both ends: their mean move).
 */
package app.algorithms;

import a.graph.Edge;
import a.graph.EdgeCursor;
import a.graph.Node;
import app.algorithms.shuffle.ShuffleState;
import app.algorithms.spacing.DoubleSpacing;
import app.graph.LayoutGraph;
import app.graph.NodeCursor;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

public class NodeMovement implements LayoutStage {
    private FixedDoubleSupplier source;
    private LayoutStage core;
    private DoubleSpacing spacing;

    public NodeMovement() {
    }

    public NodeMovement(FixedDoubleSupplier source, LayoutStage core) {
        this.source = source;
        this.core = core;
    }

    public void setSource(FixedDoubleSupplier source) {
        this.source = source;
    }

    public void setSpacing(DoubleSpacing spacing) {
        this.spacing = spacing;
    }

    public void doLayout(LayoutGraph graph) {
        LayoutStage stage = core;
        if (stage == null) {
            ShuffleState state = new ShuffleState();
            state.setMinimalNodeDistance(spacing == null ? 0.0 : spacing.getValue());
            stage = state;
        }
        Map before = new HashMap();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            before.put(nc.node(), graph.getBox(nc.node()).clone());
        }
        stage.doLayout(graph);
        for (EdgeCursor ec = graph.edges(); ec.hasNext();) {
            Edge edge = (Edge) ec.next();
            double dx = 0.0;
            double dy = 0.0;
            int moved = 0;
            for (Node node : new Node[] {edge.source(), edge.target()}) {
                Rectangle2D.Double now = graph.getBox(node);
                Rectangle2D.Double then = (Rectangle2D.Double) before.get(node);
                if (now.x != then.x || now.y != then.y) {
                    dx += now.x - then.x;
                    dy += now.y - then.y;
                    moved++;
                }
            }
            if (moved == 0) {
                continue;
            }
            double share = (source == null ? 1.0 : source.getDouble(edge)) / moved;
            for (Object bend : graph.getPath(edge)) {
                ((Point2D.Double) bend).x += share * dx;
                ((Point2D.Double) bend).y += share * dy;
            }
        }
    }
}
