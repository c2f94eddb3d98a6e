/*
 * Stand-in for the routing library's channel routing step: puts the channel segment of each
 * affected edge on the grid (when grid routing is on) and moves it until it lies at least the
 * minimum distance from every parallel channel segment beside it. Bends left on an end centre go.
 */
package app.algorithm.router;

import a.graph.Edge;
import a.graph.EdgeCursor;
import a.util.ObjectPredicate;
import app.algorithms.LayoutStage;
import app.graph.LayoutGraph;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class ChannelRoutingStep implements LayoutStage {
    private Object affectedEdgesKey;
    private double minimumDistance = 10.0;
    private boolean gridRoutingEnabled = true;
    private double gridSpacing = 20.0;

    public void doLayout(LayoutGraph graph) {
        ObjectPredicate affected = (ObjectPredicate) graph.getDataProvider(affectedEdgesKey);
        List edges = new ArrayList();
        List channels = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.hasNext();) {
            Edge edge = (Edge) ec.next();
            if (affected == null || affected.getBool(edge)) {
                edges.add(edge);
                if (graph.getPath(edge).size() == 2) {
                    channels.add(graph.getPath(edge));
                }
            }
        }
        channels.sort((a, b) -> Double.compare(coordinate((List) a), coordinate((List) b)));
        List placed = new ArrayList();
        for (Object o : channels) {
            List channel = (List) o;
            double c = snap(coordinate(channel), false);
            for (int i = 0; i < placed.size(); i++) {
                List other = (List) placed.get(i);
                if (vertical(other) == vertical(channel) && low(other) <= high(channel) && low(channel) <= high(other)
                        && Math.abs(coordinate(other) - c) < minimumDistance - 1e-9) {
                    c = snap(coordinate(other) + minimumDistance, true);
                    i = -1;
                }
            }
            for (Object bend : channel) {
                if (vertical(channel)) {
                    ((Point2D.Double) bend).x = c;
                } else {
                    ((Point2D.Double) bend).y = c;
                }
            }
            placed.add(channel);
        }
        for (Object o : edges) {
            List points = graph.getPoints((Edge) o);
            graph.getPath((Edge) o).removeIf(bend -> bend.equals(points.get(0)) || bend.equals(points.get(points.size() - 1)));
        }
    }

    private double snap(double c, boolean up) {
        if (!gridRoutingEnabled) {
            return c;
        }
        return (up ? Math.ceil(c / gridSpacing - 1e-9) : Math.round(c / gridSpacing)) * gridSpacing;
    }

    private static boolean vertical(List channel) {
        return ((Point2D) channel.get(0)).getX() == ((Point2D) channel.get(1)).getX();
    }

    private static double coordinate(List channel) {
        Point2D p = (Point2D) channel.get(0);
        return vertical(channel) ? p.getX() : p.getY();
    }

    private static double low(List channel) {
        Point2D p = (Point2D) channel.get(0), q = (Point2D) channel.get(1);
        return vertical(channel) ? Math.min(p.getY(), q.getY()) : Math.min(p.getX(), q.getX());
    }

    private static double high(List channel) {
        Point2D p = (Point2D) channel.get(0), q = (Point2D) channel.get(1);
        return vertical(channel) ? Math.max(p.getY(), q.getY()) : Math.max(p.getX(), q.getX());
    }

    public void setAffectedEdgesKey(Object key) {
        affectedEdgesKey = key;
    }

    public void setMinimumDistance(double distance) {
        minimumDistance = distance;
    }

    public void setGridRoutingEnabled(boolean enabled) {
        gridRoutingEnabled = enabled;
    }

    public void setGridSpacing(double spacing) {
        gridSpacing = spacing;
    }
}
