/*
 * Stand-in for the routing library's channel routing pipeline: the path finder routes each edge
 * that the predicate under its affected-edges key accepts (every edge when there is none), then
 * the routing step places the channels.
 */
package app.algorithm.router;

import a.graph.Edge;
import a.graph.EdgeCursor;
import a.util.ObjectPredicate;
import app.algorithm.PathFinder;
import app.algorithms.LayoutStage;
import app.graph.LayoutGraph;

public class RoutingPipeline implements LayoutStage {
    public static final Object AFFECTED_EDGES_KEY = "RoutingPipeline.AFFECTED_EDGES_KEY";
    private PathFinder pathFinder = new PatternPathFinder();
    private ChannelRoutingStep routingStep;

    public PathFinder getPathFinder() {
        return pathFinder;
    }

    public void setPathFinder(PathFinder finder) {
        pathFinder = finder;
    }

    public void setRoutingStep(ChannelRoutingStep step) {
        routingStep = step;
    }

    public void doLayout(LayoutGraph graph) {
        ObjectPredicate affected = (ObjectPredicate) graph.getDataProvider(pathFinder.getAffectedEdgesKey());
        for (EdgeCursor ec = graph.edges(); ec.hasNext();) {
            Edge edge = (Edge) ec.next();
            if (affected == null || affected.getBool(edge)) {
                graph.setPath(edge, pathFinder.findPath(graph, edge));
            }
        }
        if (routingStep != null) {
            routingStep.doLayout(graph);
        }
    }
}
