/*
 * Stand-in for the outside base library's edge: an element from a source node to a target node.
 */
package a.graph;

public class Edge extends Element {
    private final Node source;
    private final Node target;

    Edge(LayoutGraph graph, Node source, Node target) {
        super(graph);
        this.source = source;
        this.target = target;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }
}
