/*
 * A cursor over a fixed list of nodes: node() is the current one while ok().
 */
package app.graph;

import a.graph.Node;
import java.util.List;

public class NodeCursor {
    private final List nodes;
    private int index;

    NodeCursor(List nodes) {
        this.nodes = nodes;
    }

    public boolean ok() {
        return index < nodes.size();
    }

    public void next() {
        index++;
    }

    public Node node() {
        return (Node) nodes.get(index);
    }
}
