/*
 * Stand-in for the layout library's shuffle layouter: pushes overlapping nodes apart until every
 * pair is at least the minimal distance apart on one axis, the larger of the global distance and
 * the per-node distances of the NodeDoubleMap under MINIMAL_DISTANCE_KEY. The criterium picks the
 * axis: 1 where the centres lie further apart, 0 (intersection box) and 2 (shortest move) where the
 * move is shorter, which comes to the same here. With barycenter mode both nodes move half the
 * way, else only the second; simple mode makes one pass only.
 */
package app.algorithms.shuffle;

import a.graph.Node;
import app.algorithms.LayoutStage;
import app.graph.LayoutGraph;
import app.graph.NodeCursor;
import app.graph.NodeDoubleMap;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class ShuffleState implements LayoutStage {
    public static final Object MINIMAL_DISTANCE_KEY = "ShuffleState.MINIMAL_DISTANCE_KEY";
    private double minimalNodeDistance = 10.0;
    private boolean simpleModeEnabled;
    private boolean barycenterModeEnabled;
    private byte horizontalOverlapCriterium;

    public void doLayout(LayoutGraph graph) {
        NodeDoubleMap distances = (NodeDoubleMap) graph.getDataProvider(MINIMAL_DISTANCE_KEY);
        List nodes = new ArrayList();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            nodes.add(nc.node());
        }
        boolean moved = true;
        for (int round = 0; moved && round < 1000; round++) {
            moved = false;
            for (int i = 0; i < nodes.size(); i++) {
                for (int j = i + 1; j < nodes.size(); j++) {
                    Rectangle2D.Double a = graph.getBox((Node) nodes.get(i));
                    Rectangle2D.Double b = graph.getBox((Node) nodes.get(j));
                    double d = minimalNodeDistance;
                    if (distances != null) {
                        d = Math.max(d, Math.max(distances.getDouble((Node) nodes.get(i)), distances.getDouble((Node) nodes.get(j))));
                    }
                    double needX = d - Math.max(b.x - a.getMaxX(), a.x - b.getMaxX());
                    double needY = d - Math.max(b.y - a.getMaxY(), a.y - b.getMaxY());
                    if (needX <= 1e-9 || needY <= 1e-9) {
                        continue;
                    }
                    double cx = b.getCenterX() - a.getCenterX();
                    double cy = b.getCenterY() - a.getCenterY();
                    boolean horizontal = horizontalOverlapCriterium == 1 ? Math.abs(cx) >= Math.abs(cy) : needX <= needY;
                    double mx = horizontal ? (cx < 0 ? -needX : needX) : 0.0;
                    double my = horizontal ? 0.0 : (cy < 0 ? -needY : needY);
                    double share = barycenterModeEnabled ? 0.5 : 1.0;
                    b.x += mx * share;
                    b.y += my * share;
                    a.x -= mx * (1.0 - share);
                    a.y -= my * (1.0 - share);
                    moved = !simpleModeEnabled;
                }
            }
        }
    }

    public double getMinimalNodeDistance() {
        return minimalNodeDistance;
    }

    public void setMinimalNodeDistance(double distance) {
        minimalNodeDistance = distance;
    }

    public void setSimpleModeEnabled(boolean enabled) {
        simpleModeEnabled = enabled;
    }

    public void setBarycenterModeEnabled(boolean enabled) {
        barycenterModeEnabled = enabled;
    }

    public byte getHorizontalOverlapCriterium() {
        return horizontalOverlapCriterium;
    }

    public void setHorizontalOverlapCriterium(byte criterium) {
        horizontalOverlapCriterium = criterium;
    }
}
