/*
 * Builds a three-level hierarchy in which EdgeRouter.createGraph gives a node its own inner graph.
 * The tests then check how collectEdges walks from a node outwards and how removeEdges drops the
 * edges recorded against a marked node.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import a.graph.Edge;
import a.graph.EdgeCursor;
import a.graph.LayoutGraph;
import a.graph.Node;
import java.util.Arrays;
import org.junit.Test;

public class EdgeRouterTest {
    // Root g0 holds a, which represents g1; g1 holds b, which represents g2; g2 holds d.
    LayoutGraph g0 = new LayoutGraph();
    EdgeRouter router = new EdgeRouter(g0);
    Node a = g0.createNode();
    LayoutGraph g1 = router.createGraph(a);
    Node b = g1.createNode();
    LayoutGraph g2 = router.createGraph(b);
    Node d = g2.createNode();

    @Test
    public void collectEdgesWalksOutToTheTraversalsGraph() {
        // The list starts at the node and adds each representing node until it reaches one in the
        // given graph: d, then b, then a for g0.
        assertEquals(Arrays.asList(d, b, a), router.collectEdges(g0, d));
        assertEquals(Arrays.asList(d, b), router.collectEdges(g1, d));
        assertEquals(Arrays.asList(d), router.collectEdges(g2, d));
        Node c = g0.createNode();
        Node e = router.createGraph(c).createNode();
        assertEquals("stops at the root", Arrays.asList(e, c), router.collectEdges(g1, e));
    }

    @Test
    public void collectEdgesGivesNullForAWalkThatLeavesTheHierarchy() {
        Node f = router.createGraph(d).createNode();
        assertEquals("three levels deep", Arrays.asList(f, d, b, a), router.collectEdges(g0, f));
        // collectEdges gives null when the walk meets a graph the router did not create, or a node
        // removed along the way.
        assertNull("graph the router never made", router.collectEdges(g0, new LayoutGraph().createNode()));
        g1.remove(b);
        assertNull("representing node removed", router.collectEdges(g0, d));
        g2.remove(d);
        assertNull("node removed", router.collectEdges(g0, d));
    }

    @Test
    public void removeEdgesDropsTheRecordedEdgesOfAMarkedNode() {
        Node x = g1.createNode(), z = g0.createNode();
        Edge e1 = g1.createEdge(b, x), e2 = g1.createEdge(b, x);
        Edge e3 = g0.createEdge(z, a), e4 = g0.createEdge(a, z);
        router.setEdgeEnds(e1, d, x);
        router.setEdgeEnds(e2, g2.createNode(), x);
        router.setEdgeEnds(e3, z, d);
        router.mark(d);
        NodeMarker marker = router.getMarker(d);
        // removeEdges deletes e1 and e3, whose recorded ends include d, leaves e2 and e4 in place,
        // and clears d's marker.
        router.removeEdges(g2, d);
        assertFalse(marker.marked || router.isMarked(d));
        assertNull(e1.getGraph());
        assertNull(e3.getGraph());
        assertSame(g1, e2.getGraph());
        assertSame(g0, e4.getGraph());
        EdgeCursor atB = b.edges(), atA = a.edges();
        assertSame("an edge that does not touch d stays at its node", e2, atB.next());
        assertSame(e4, atA.next());
        assertFalse(atB.hasNext() || atA.hasNext());
    }
}
