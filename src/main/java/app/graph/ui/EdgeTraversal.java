/*
 * Holds one link of a chain of traversals owned by an EdgeRouter. The next link comes from asking
 * the router for the traversal of the graph that contains edgeList. collectEdges builds a path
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

    LayoutGraph node;

    Node edgeList;

    /**
     * Create a new instance of EdgeTraversal.
     */
    EdgeTraversal(EdgeRouter route, LayoutGraph node, Node edgeList)
    {
        this.owner = route;
        this.node = node;
        this.edgeList = edgeList;
    }

    LayoutGraph getNode()
    {
        // Returns the graph that contains edgeList rather than the node field, or null when
        // edgeList is null; this graph is the key for the next link.
        return edgeList != null ? edgeList.getGraph() : null;
    }

    EdgeTraversal nextTraversal()
    {
        LayoutGraph node = getNode();
        // The chain ends when edgeList is null or when the router returns null for the graph.
        return node != null ? EdgeRouter.traversalOf(owner, node) : null;
    }

    LayoutGraph getNodeField()
    {
        return node;
    }

    Node getEdgeList()
    {
        return edgeList;
    }

    /**
     * Collects the given node and the entries the owner keeps for each
     * enclosing graph until this traversal's graph or the owner's graph is
     * reached; null if the walk ends in a null graph.
     */
    Path collectEdges(Node d)
    {
        int i = EdgeRouter.mode;
        Path path;
        // A node already in this traversal's graph gives a one-element path.
        if (d.getGraph() != node)
        {
            LayoutGraph parent = d.getGraph();
            path = new Path();
            path.add(d);
            LayoutGraph reached;
            while (true)
            {
                // Each step adds the router's entry for the current graph and moves on to the
                // graph nextNode returns. Example: d in G2, with nextNode(G2) equal to the node
                // field G1, gives the path d followed by getEdgeAt(G2).
                if (parent != node)
                {
                    reached = parent;
                    if (i != 0)
                    {
                        break;
                    }
                    if (reached != null && reached != owner.getGraph())
                    {
                        path.add(owner.getEdgeAt(parent));
                        parent = owner.nextNode(parent);
                        if (i == 0)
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
        path.add(d);
        return path;
    }

    /**
     * Detaches a marked node; otherwise walks the chain and removes the
     * edges whose ends are the given node.
     */
    void removeEdges(Node d)
    {
        int i = EdgeRouter.mode;
        // A marked node has its marker reset and is detached, and then the method runs again for
        // it.
        if (owner.isMarked(d))
        {
            owner.getMarker(d).reset();
            owner.detach(d);
            removeEdges(d);
            if (i == 0)
            {
                return;
            }
        }
        // Each link's edgeList is scanned together with the following link, so the edgeList of the
        // last link is never scanned.
        Node current = this.getEdgeList();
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
                    if (i != 0)
                    {
                        break;
                    }
                    // An edge is removed, from the graph and through the cursor, only when its
                    // router-recorded ends touch d.
                    if (ends != null && ((ends.target() == d) || (ends.source() == d)))
                    {
                        graph.remove(edge);
                        cursor.remove();
                    }
                    if (i == 0)
                    {
                        continue;
                    }
                }
                current = traversal.getEdgeList();
                traversal = traversal.nextTraversal();
                break;
            }
            if (i != 0)
            {
                break;
            }
        }
    }
}
