/*
 * Stand-in for the outside base library's node: an element with a list of its edges.
 */
package a.graph;

import java.util.ArrayList;
import java.util.List;

public class Node extends Element {
    final List edgeList = new ArrayList();

    Node(LayoutGraph graph) {
        super(graph);
    }

    /**
     * A cursor over the edges at this node; its remove drops an edge from this node's list only.
     */
    public EdgeCursor edges() {
        return new EdgeCursor(edgeList);
    }
}
