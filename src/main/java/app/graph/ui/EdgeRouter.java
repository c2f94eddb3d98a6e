/*
 * Routes edges through a hierarchy of nested graphs. The static guard mode stays 0; the branches
 * it guards are kept as they are.
 */
package app.graph.ui;

import a.graph.Element;
import a.graph.LayoutGraph;
import a.graph.Node;
import a.graph.Path;

import java.util.HashMap;
import java.util.Map;

public class EdgeRouter {
    public static int mode;

    // The root graph; the traversal of each graph (keyed by graph); the real ends of the edges
    // that cross levels (keyed by edge); the markers of marked nodes (keyed by node).
    private final LayoutGraph graph;
    private final Map traversals = new HashMap();
    private final Map ends = new HashMap();
    private final Map markers = new HashMap();

    public EdgeRouter(LayoutGraph root) {
        graph = root;
        traversals.put(root, new EdgeTraversal(this, root, null));
    }

    /**
     * Creates a graph nested in the graph of the given node, which represents it there.
     */
    public LayoutGraph createGraph(Node node) {
        LayoutGraph inner = new LayoutGraph();
        traversals.put(inner, new EdgeTraversal(this, inner, node));
        return inner;
    }

    /**
     * Records the real ends of an edge that stands for an edge across levels.
     */
    public void setEdgeEnds(Element edge, Node source, Node target) {
        ends.put(edge, new EdgeEnds(source, target));
    }

    public void mark(Node node) {
        markers.put(node, new NodeMarker());
    }

    /**
     * The path from node out to the given graph or the root graph; see EdgeTraversal.
     */
    public Path collectEdges(LayoutGraph graph, Node node) {
        return traversalOf(this, graph).collectEdges(node);
    }

    /**
     * Removes the recorded edges that touch node along the chain of the given graph.
     */
    public void removeEdges(LayoutGraph graph, Node node) {
        traversalOf(this, graph).removeEdges(node);
    }

    static EdgeTraversal traversalOf(EdgeRouter router, LayoutGraph graph) {
        return (EdgeTraversal) router.traversals.get(graph);
    }

    static EdgeEnds edgeEndsOf(EdgeRouter router, Element edge) {
        return (EdgeEnds) router.ends.get(edge);
    }

    LayoutGraph getGraph() {
        return graph;
    }

    /**
     * The node that represents the given graph in its parent graph; null for a graph this router
     * did not make.
     */
    Node getGroupNode(LayoutGraph graph) {
        EdgeTraversal traversal = traversalOf(this, graph);
        return traversal != null ? traversal.getGroupNode() : null;
    }

    /**
     * The parent graph of the given graph; null for a graph this router did not make.
     */
    LayoutGraph getParentGraph(LayoutGraph graph) {
        EdgeTraversal traversal = traversalOf(this, graph);
        return traversal != null ? traversal.getParentGraph() : null;
    }

    boolean isMarked(Node node) {
        NodeMarker marker = getMarker(node);
        return marker != null && marker.marked;
    }

    NodeMarker getMarker(Node node) {
        return (NodeMarker) markers.get(node);
    }

    /**
     * Forgets the marker of the node.
     */
    void detach(Node node) {
        markers.remove(node);
    }
}
