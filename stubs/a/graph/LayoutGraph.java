/*
 * Stand-in for the outside base library's graph: creates and removes nodes and edges.
 */
package a.graph;

import java.util.ArrayList;
import java.util.List;

public class LayoutGraph {
    protected final List nodeList = new ArrayList();
    protected final List edgeList = new ArrayList();

    public Node createNode() {
        Node node = new Node(this);
        nodeList.add(node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(this, source, target);
        edgeList.add(edge);
        source.edgeList.add(edge);
        if (target != source) {
            target.edgeList.add(edge);
        }
        return edge;
    }

    /**
     * Removes an element of this graph; a node takes its edges with it. An element of another
     * graph is left alone.
     */
    public void remove(Element element) {
        if (element.graph != this) {
            return;
        }
        if (element instanceof Node) {
            Node node = (Node) element;
            for (Object edge : new ArrayList(node.edgeList)) {
                remove((Edge) edge);
            }
            nodeList.remove(node);
        } else {
            Edge edge = (Edge) element;
            edgeList.remove(edge);
            edge.source().edgeList.remove(edge);
            edge.target().edgeList.remove(edge);
        }
        element.graph = null;
    }

    public boolean contains(Element element) {
        return element.graph == this;
    }

    /**
     * A cursor over every edge of this graph.
     */
    public EdgeCursor edges() {
        return new EdgeCursor(edgeList);
    }
}
