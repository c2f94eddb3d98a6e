/*
 * Stand-in for the layout library's organic edge router: routes each edge in scope (the predicate
 * under SCOPE_KEY; every edge when there is none) around the nodes in its way, keeping the minimal
 * node distance: the shortest path over the corners of the grown node boxes that touches no grown
 * box. Where the distance leaves no way, the plain boxes are used. Unless all edges are to be
 * routed, only edges whose path comes too near a node are; without bends an edge becomes straight.
 */
package app.algorithms.routing;

import a.graph.Edge;
import a.graph.EdgeCursor;
import a.graph.Node;
import a.util.ObjectPredicate;
import app.algorithms.FixedDoubleSupplier;
import app.algorithms.LayoutStage;
import app.graph.LayoutGraph;
import app.graph.NodeCursor;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutingParameters implements LayoutStage {
    public static final Object SCOPE_KEY = "RoutingParameters.SCOPE_KEY";
    private double minimalNodeDistance = 10.0;
    private boolean useBends = true;
    private boolean routeAllEdges;
    private final FixedDoubleSupplier nodeMovement = new FixedDoubleSupplier(1.0);

    public void doLayout(LayoutGraph graph) {
        ObjectPredicate scope = (ObjectPredicate) graph.getDataProvider(SCOPE_KEY);
        for (EdgeCursor ec = graph.edges(); ec.hasNext();) {
            Edge edge = (Edge) ec.next();
            if ((scope != null && !scope.getBool(edge))
                    || (!routeAllEdges && LayoutStage.nodesCrossed(graph, edge, graph.getPoints(edge), minimalNodeDistance) == 0)) {
                continue;
            }
            graph.setPath(edge, useBends ? route(graph, edge) : new ArrayList());
        }
    }

    private List route(LayoutGraph graph, Edge edge) {
        List ends = graph.getPoints(edge);
        for (double margin : new double[] {minimalNodeDistance, 0.0}) {
            List boxes = new ArrayList();
            List points = new ArrayList();
            points.add(ends.get(0));
            for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
                Node node = nc.node();
                if (node != edge.source() && node != edge.target()) {
                    boxes.add(LayoutStage.grow(graph.getBox(node), margin));
                    Rectangle2D corners = LayoutStage.grow(graph.getBox(node), margin + 1.0);
                    points.add(new Point2D.Double(corners.getMinX(), corners.getMinY()));
                    points.add(new Point2D.Double(corners.getMaxX(), corners.getMinY()));
                    points.add(new Point2D.Double(corners.getMinX(), corners.getMaxY()));
                    points.add(new Point2D.Double(corners.getMaxX(), corners.getMaxY()));
                }
            }
            points.add(ends.get(ends.size() - 1));
            int n = points.size();
            double[] dist = new double[n];
            int[] previous = new int[n];
            boolean[] done = new boolean[n];
            Arrays.fill(dist, Double.MAX_VALUE);
            dist[0] = 0.0;
            while (true) {
                int u = -1;
                for (int i = 0; i < n; i++) {
                    if (!done[i] && dist[i] < Double.MAX_VALUE && (u < 0 || dist[i] < dist[u])) {
                        u = i;
                    }
                }
                if (u < 0 || u == n - 1) {
                    break;
                }
                done[u] = true;
                Point2D p = (Point2D) points.get(u);
                for (int v = 0; v < n; v++) {
                    Point2D q = (Point2D) points.get(v);
                    if (!done[v] && dist[u] + p.distance(q) < dist[v] && visible(boxes, p, q)) {
                        dist[v] = dist[u] + p.distance(q);
                        previous[v] = u;
                    }
                }
            }
            if (dist[n - 1] < Double.MAX_VALUE) {
                List bends = new ArrayList();
                for (int v = previous[n - 1]; v != 0; v = previous[v]) {
                    bends.add(0, points.get(v));
                }
                return bends;
            }
        }
        return new ArrayList();
    }

    private static boolean visible(List boxes, Point2D p, Point2D q) {
        for (Object box : boxes) {
            if (((Rectangle2D) box).intersectsLine(p.getX(), p.getY(), q.getX(), q.getY())) {
                return false;
            }
        }
        return true;
    }

    public double getMinimalNodeDistance() {
        return minimalNodeDistance;
    }

    public void setMinimalNodeDistance(double distance) {
        minimalNodeDistance = distance;
    }

    public boolean isUseBends() {
        return useBends;
    }

    public void setUseBends(boolean useBends) {
        this.useBends = useBends;
    }

    public boolean isRouteAllEdges() {
        return routeAllEdges;
    }

    public void setRouteAllEdges(boolean routeAllEdges) {
        this.routeAllEdges = routeAllEdges;
    }

    /**
     * The share of a node's move that the bends of its edges follow when nodes are moved.
     */
    public FixedDoubleSupplier getNodeMovement() {
        return nodeMovement;
    }
}
