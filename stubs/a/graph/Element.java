/*
 * Stand-in for the outside base library's graph element: a node or an edge, owned by one graph.
 */
package a.graph;

public abstract class Element {
    LayoutGraph graph;

    Element(LayoutGraph graph) {
        this.graph = graph;
    }

    /**
     * The graph that holds this element, or null once it is removed.
     */
    public LayoutGraph getGraph() {
        return graph;
    }
}
