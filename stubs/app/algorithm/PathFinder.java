/*
 * Stand-in for the routing library's path finder: gives an edge an orthogonal path between the
 * centres of its end nodes, a vertical or horizontal channel segment joined to both centres. Of
 * the channels that the subclass offers, the one of least cost wins.
 */
package app.algorithm;

import a.graph.Edge;
import a.graph.EdgeCursor;
import app.algorithms.LayoutStage;
import app.graph.LayoutGraph;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public abstract class PathFinder {
    private Object affectedEdgesKey;
    private double minimumDistance = 10.0;
    private boolean gridRoutingEnabled = true;
    private double gridSpacing = 20.0;

    /**
     * The channel coordinates to try on one axis, given the source's and target's centre on it.
     */
    protected abstract double[] channels(double source, double target);

    protected abstract double cost(int bends, int nodeCrossings, int edgeCrossings);

    /**
     * The bends of the cheapest route; none when the centres share a coordinate.
     */
    public List findPath(LayoutGraph graph, Edge edge) {
        List points = graph.getPoints(edge);
        Point2D s = (Point2D) points.get(0);
        Point2D t = (Point2D) points.get(points.size() - 1);
        List best = new ArrayList();
        if (s.getX() == t.getX() || s.getY() == t.getY()) {
            return best;
        }
        double bestCost = Double.MAX_VALUE;
        for (int vertical = 0; vertical < 2; vertical++) {
            double[] channels = vertical == 1 ? channels(s.getX(), t.getX()) : channels(s.getY(), t.getY());
            for (int i = 0; i < channels.length; i++) {
                double c = gridRoutingEnabled ? Math.round(channels[i] / gridSpacing) * gridSpacing : channels[i];
                List bends = new ArrayList();
                bends.add(vertical == 1 ? new Point2D.Double(c, s.getY()) : new Point2D.Double(s.getX(), c));
                bends.add(vertical == 1 ? new Point2D.Double(c, t.getY()) : new Point2D.Double(t.getX(), c));
                List route = new ArrayList(bends);
                route.add(0, s);
                route.add(t);
                int bendCount = (bends.contains(s) || bends.contains(t)) ? 1 : 2;
                double cost = cost(bendCount, LayoutStage.nodesCrossed(graph, edge, route, minimumDistance), edgeCrossings(graph, edge, route));
                if (cost < bestCost) {
                    bestCost = cost;
                    best = bends;
                }
            }
        }
        return best;
    }

    /**
     * Crossings of the route with the paths of the edges that share no end node with this edge.
     */
    private static int edgeCrossings(LayoutGraph graph, Edge edge, List route) {
        int count = 0;
        for (EdgeCursor ec = graph.edges(); ec.hasNext();) {
            Edge other = (Edge) ec.next();
            if (other.source() == edge.source() || other.source() == edge.target() || other.target() == edge.source() || other.target() == edge.target()) {
                continue;
            }
            List points = graph.getPoints(other);
            for (int i = 1; i < route.size(); i++) {
                for (int j = 1; j < points.size(); j++) {
                    if (segment(route, i).intersectsLine(segment(points, j))) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static Line2D segment(List points, int i) {
        return new Line2D.Double((Point2D) points.get(i - 1), (Point2D) points.get(i));
    }

    public Object getAffectedEdgesKey() {
        return affectedEdgesKey;
    }

    public void setAffectedEdgesKey(Object key) {
        affectedEdgesKey = key;
    }

    public double getMinimumDistance() {
        return minimumDistance;
    }

    public void setMinimumDistance(double distance) {
        minimumDistance = distance;
    }

    public boolean isGridRoutingEnabled() {
        return gridRoutingEnabled;
    }

    public void setGridRoutingEnabled(boolean enabled) {
        gridRoutingEnabled = enabled;
    }

    public double getGridSpacing() {
        return gridSpacing;
    }

    public void setGridSpacing(double spacing) {
        gridSpacing = spacing;
    }
}
