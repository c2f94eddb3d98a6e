/*
 * Holds one link of a chain of traversals owned by an EdgeRouter. The next link comes from asking
 * the router for the traversal of the graph that contains groupNode. collectEdges builds a path
 * from a node outward through the router's entries for the graphs that enclose it. removeEdges
 * walks the chain, dropping the edges whose ends touch a given node.
 */
package app.graph.ui;

import a.graph.EdgeCursor;
import a.graph.Element;
import a.graph.LayoutGraph;
import a.graph.Node;

import a.graph.Path;

/**
 * A link in a chain of traversals kept by an {@link EdgeRouter}.
 */
class EdgeTraversal
{
    private final EdgeRouter owner;

    LayoutGraph graph;

    Node groupNode;

    /**
     * Create a new instance of EdgeTraversal.
     */
    EdgeTraversal(EdgeRouter router, LayoutGraph graph, Node groupNode)
    {
        this.owner = router;
        this.graph = graph;
        this.groupNode = groupNode;
    }

    LayoutGraph getParentGraph()
    {
        // Returns the graph that contains groupNode rather than the graph field, or null when
        // groupNode is null; this graph is the key for the next link.
        return groupNode != null ? groupNode.getGraph() : null;
    }

    EdgeTraversal nextTraversal()
    {
        LayoutGraph parent = getParentGraph();
        // The chain ends when groupNode is null or when the router returns null for the graph.
        return parent != null ? EdgeRouter.traversalOf(owner, parent) : null;
    }

    LayoutGraph getGraph()
    {
        return graph;
    }

    Node getGroupNode()
    {
        return groupNode;
    }

    /**
     * Collects the given node and the entries the owner keeps for each
     * enclosing graph until this traversal's graph or the owner's graph is
     * reached; null if the walk ends in a null graph.
     */
    Path collectEdges(Node node)
    {
        int mode = EdgeRouter.mode;
        Path path;
        // A node already in this traversal's graph gives a one-element path.
        if (node.getGraph() != graph)
        {
            LayoutGraph parent = node.getGraph();
            path = new Path();
            path.add(node);
            LayoutGraph reached;
            while (true)
            {
                // Each step adds the router's entry for the current graph and moves on to the
                // graph getParentGraph returns. Example: node in G2, with getParentGraph(G2) equal
                // to the graph field G1, gives the path node followed by getGroupNode(G2).
                if (parent != graph)
                {
                    reached = parent;
                    if (mode != 0)
                    {
                        break;
                    }
                    if (reached != null && reached != owner.getGraph())
                    {
                        path.add(owner.getGroupNode(parent));
                        parent = owner.getParentGraph(parent);
                        if (mode == 0)
                        {
                            continue;
                        }
                    }
                }
                reached = parent;
                break;
            }
            // A walk that stops at a null graph gives null rather than a partial path.
            if (reached == null)
            {
                path = null;
            }
            return path;
        }
        path = new Path();
        path.add(node);
        return path;
    }

    /**
     * Detaches a marked node; otherwise walks the chain and removes the
     * edges whose ends are the given node.
     */
    void removeEdges(Node node)
    {
        int mode = EdgeRouter.mode;
        // A marked node has its marker reset and is detached, and then the method runs again for
        // it.
        if (owner.isMarked(node))
        {
            owner.getMarker(node).reset();
            owner.detach(node);
            removeEdges(node);
            if (mode == 0)
            {
                return;
            }
        }
        // Each link's groupNode is scanned together with the following link, so the groupNode of
        // the last link is never scanned.
        Node current = this.getGroupNode();
        EdgeTraversal traversal = this.nextTraversal();
        while (traversal != null)
        {
            LayoutGraph graph = current.getGraph();
            EdgeCursor cursor = current.edges();
            while (true)
            {
                if (cursor.hasNext())
                {
                    Element edge = (Element) cursor.next();
                    EdgeEnds ends = EdgeRouter.edgeEndsOf(owner, edge);
                    if (mode != 0)
                    {
                        break;
                    }
                    // An edge is removed, from the graph and through the cursor, only when its
                    // router-recorded ends touch node.
                    if (ends != null && ((ends.target() == node) || (ends.source() == node)))
                    {
                        graph.remove(edge);
                        cursor.remove();
                    }
                    if (mode == 0)
                    {
                        continue;
                    }
                }
                current = traversal.getGroupNode();
                traversal = traversal.nextTraversal();
                break;
            }
            if (mode != 0)
            {
                break;
            }
        }
    }
}
