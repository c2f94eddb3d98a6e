/*
 * Runs the channel and organic edge routers and the shuffle layouter on a small graph, checking
 * their options, editors and results. The graph subclass can make setPath throw on demand, and it
 * records the node map it creates and disposes, so tests can see cleanup after a failure. Every
 * edge starts with the one-point path (1, 1), which kept uses to tell untouched edges from routed
 * ones; nodes are 30 by 30 boxes.
 */
package app.layout;

import static org.junit.Assert.*;

import a.graph.Edge;
import a.graph.Node;
import a.util.ObjectPredicate;
import app.algorithm.router.RoutingPipeline;
import app.algorithms.FixedDoubleSupplier;
import app.algorithms.routing.RoutingParameters;
import app.algorithms.shuffle.ShuffleState;
import app.editor.*;
import app.graph.LayoutGraph;
import app.graph.NodeDoubleMap;
import java.awt.Component;
import java.awt.Container;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.*;
import javax.swing.*;
import org.junit.Test;

public class LayoutModulesTest {
    /**
     * When true, setPath throws, to check cleanup after a failed run.
     */
    boolean fail;
    NodeDoubleMap made, disposed;
    LayoutGraph g = new LayoutGraph() {
        public void setPath(Edge e, List p) {
            if (fail) throw new IllegalStateException();
            super.setPath(e, p);
        }
        public NodeDoubleMap createNodeMap() {
            return made = super.createNodeMap();
        }
        public void disposeNodeMap(NodeDoubleMap m) {
            disposed = m;
            super.disposeNodeMap(m);
        }
    };
    /**
     * A straight line from a to c runs through b's box, so routing around nodes has something to
     * avoid.
     */
    Node a = node(0, 0), b = node(100, 0), c = node(200, 20), d = node(100, 100);
    Edge ac = edge(a, c), bd = edge(b, d);

    Node node(double x, double y) {
        Node n = g.createNode();
        g.setBox(n, x, y, 30, 30);
        return n;
    }

    Edge edge(Node s, Node t) {
        Edge e = g.createEdge(s, t);
        g.setPath(e, new ArrayList(List.of(new Point2D.Double(1, 1))));
        return e;
    }

    boolean kept(Edge e) {
        return g.getPath(e).equals(List.of(new Point2D.Double(1, 1)));
    }

    static Option opt(LayoutOptionSet s, String name) {
        for (Iterator it = s.iterator(); it.hasNext();) {
            Option o = (Option) it.next();
            if (o.getName().equals(name)) return o;
        }
        return null;
    }

    /**
     * options holds name and value pairs; each value is set on the option of that name before the
     * module is enabled and run.
     */
    void run(AbstractAlgorithmProvider m, Object... options) {
        for (int i = 0; i < options.length; i += 2) opt(m.getOptions(), (String) options[i]).setValue(options[i + 1]);
        m.setEnabled(true);
        m.run(g);
    }

    /**
     * True when every segment is horizontal or vertical and the path differs from the initial one.
     */
    boolean orthogonal(Edge e) {
        List p = g.getPoints(e);
        for (int i = 1; i < p.size(); i++) {
            Point2D u = (Point2D) p.get(i - 1), v = (Point2D) p.get(i);
            if (u.getX() != v.getX() && u.getY() != v.getY()) return false;
        }
        return !kept(e);
    }

    /**
     * True when no segment of e crosses the box of any of a, b, c, d other than e's own end nodes.
     */
    boolean clear(Edge e) {
        List p = g.getPoints(e);
        for (Node n : new Node[] {a, b, c, d})
            for (int i = 1; i < p.size(); i++)
                if (n != e.source() && n != e.target() && g.getBox(n).intersectsLine(((Point2D) p.get(i - 1)).getX(), ((Point2D) p.get(i - 1)).getY(), ((Point2D) p.get(i)).getX(), ((Point2D) p.get(i)).getY())) return false;
        return true;
    }

    /**
     * Collects text fields, buttons and combo boxes depth first in component order, without
     * looking inside them.
     */
    static void collect(Container c, List out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField || k instanceof AbstractButton || k instanceof JComboBox) out.add(k);
            else if (k instanceof Container) collect((Container) k, out);
        }
    }

    @Test
    public void channelOptions() {
        LayoutOptionSet s = new ChannelEdgeRouter().getOptions();
        Set titles = new HashSet();
        for (Iterator it = s.iterator(); it.hasNext();)
            for (Object i : (Collection) ((Option) it.next()).get(Option.ITEMS_KEY)) titles.add(((Item) i).get("OptionGroup.title"));
        // The channel router's option groups carry exactly the titles LAYOUT_OPTIONS and COST.
        assertEquals(Set.of("LAYOUT_OPTIONS", "COST"), titles);
        assertEquals(2.0, opt(s, "GRID_SPACING").get(LayoutOptionKeys.MIN_VALUE));
        List f = new ArrayList();
        collect(new PropertyKeys(new Settings(new HashMap())).createEditor(s), f);
        // Clicking the fourth control, a checkbox, and choosing the second entry of the first
        // combo box disables the last four controls, as the enabled strings show.
        String before = "", after = "";
        for (Object k : f) before += ((JComponent) k).isEnabled() ? 1 : 0;
        ((JCheckBox) f.get(3)).doClick();
        ((JComboBox) f.get(0)).setSelectedIndex(1);
        for (Object k : f) after += ((JComponent) k).isEnabled() ? 1 : 0;
        assertEquals("11111111", before);
        assertEquals("11110000", after);
    }

    @Test
    public void channelAllEdges() {
        run(new ChannelEdgeRouter());
        assertTrue(orthogonal(ac) && orthogonal(bd));
        assertFalse(g.getPath(ac).isEmpty());
    }

    @Test
    public void channelShortestPathFinder() {
        run(new ChannelEdgeRouter(), "PATHFINDER", "ORTHOGONAL_SHORTESTPATH_PATH_FINDER");
        assertTrue(orthogonal(ac) && orthogonal(bd));
    }

    @Test
    public void channelSpacesParallelSegments() {
        Node s = node(0, 300), t = node(200, 400);
        Edge e1 = edge(s, t), e2 = edge(s, t);
        run(new ChannelEdgeRouter());
        double y1 = ((Point2D) g.getPath(e1).get(0)).getY(), y2 = ((Point2D) g.getPath(e2).get(0)).getY();
        // For two edges between the same nodes, the first points must lie on multiples of 20 and
        // at least 10 apart.
        assertTrue(y1 % 20 == 0 && y2 % 20 == 0 && Math.abs(y1 - y2) >= 10);
    }

    @Test
    public void channelSelectedEdges() {
        g.setSelected(ac, true);
        // With SCOPE_SELECTED_EDGES only the selected ac is routed, and bd keeps its path.
        run(new ChannelEdgeRouter(), "SCOPE", "SCOPE_SELECTED_EDGES");
        assertTrue(orthogonal(ac) && kept(bd));
    }

    @Test
    public void channelAtSelectedNodes() {
        g.setSelected(d, true);
        // SCOPE_AT_SELECTED_NODES routes only the edges at the selected d, which means bd.
        run(new ChannelEdgeRouter(), "SCOPE", "SCOPE_AT_SELECTED_NODES");
        assertTrue(orthogonal(bd) && kept(ac));
    }

    @Test
    public void channelUsesGivenProvider() {
        ObjectPredicate only = new ObjectPredicate() {
            public boolean getBool(Object o) {
                return o == bd;
            }
        };
        // An affected-edges provider already on the graph decides which edges are routed and is
        // still there after the run.
        g.addDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY, only);
        run(new ChannelEdgeRouter());
        assertTrue(orthogonal(bd) && kept(ac));
        assertSame(only, g.getDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY));
    }

    @Test
    public void channelRemovesOwnProvider() {
        ChannelEdgeRouter router = new ChannelEdgeRouter();
        run(router);
        assertNull(g.getDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY));
        // With setPath failing the run throws, and the provider the router installed is still
        // removed.
        fail = true;
        try {
            router.run(g);
            fail();
        } catch (IllegalStateException e) {
            assertNull(g.getDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY));
        }
    }

    @Test
    public void organicOptions() {
        Option o = opt(new OrganicEdgeRouter().getOptions(), "MINIMAL_NODE_DISTANCE");
        assertEquals(List.of(10, 300), List.of(o.get(LayoutOptionKeys.MIN_VALUE), o.get(LayoutOptionKeys.MAX_VALUE)));
    }

    @Test
    public void organicRoutesAroundNodes() {
        run(new OrganicEdgeRouter());
        assertTrue(clear(ac) && clear(bd) && !kept(ac) && !kept(bd));
    }

    @Test
    public void organicSelectionOnly() {
        g.setSelected(ac, true);
        // A snapshot provider present before the run must be back afterwards, and no scope
        // provider may remain.
        g.addDataProvider(FixedDoubleSupplier.SNAPSHOT_KEY, "old");
        run(new OrganicEdgeRouter(), "SELECTION_ONLY", true);
        assertTrue(clear(ac) && kept(bd));
        assertEquals("old", g.getDataProvider(FixedDoubleSupplier.SNAPSHOT_KEY));
        assertNull(g.getDataProvider(RoutingParameters.SCOPE_KEY));
    }

    @Test
    public void organicMovesNodes() {
        // e at (110, 10) overlaps b's box at (100, 0), and moving nodes must separate them.
        Node e = node(110, 10);
        run(new OrganicEdgeRouter(), "ALLOW_MOVING_NODES", true);
        assertFalse(g.getBox(b).intersects(g.getBox(e)));
    }

    @Test
    public void shuffleOptions() {
        LayoutOptionSet s = new ShuffleLayouter().getOptions();
        assertEquals(200, opt(s, "MINIMAL_NODE_DISTANCE").get(LayoutOptionKeys.MAX_VALUE));
        assertEquals(true, opt(s, "MOVE_BENDS").getValue());
        assertEquals(3, ((Object[]) opt(s, "HORIZONTAL_OVERLAP_CRITERIUM").get(LayoutOptionKeys.VALUES)).length);
        assertEquals("the state's default criterium 0", "INTERSECTION_BOX", opt(s, "HORIZONTAL_OVERLAP_CRITERIUM").getValue());
    }

    @Test
    public void shuffleSeparatesNodes() {
        // Three overlapping nodes near (500, 500) plus a and b; every pair must end with a
        // horizontal or vertical gap above 19.99, just under the requested 20.
        List n = List.of(a, b, node(500, 500), node(510, 505), node(505, 515));
        run(new ShuffleLayouter(), "MINIMAL_NODE_DISTANCE", 20);
        for (Object u : n)
            for (Object v : n) {
                Rectangle2D.Double p = g.getBox((Node) u), q = g.getBox((Node) v);
                assertTrue(u == v || Math.max(Math.max(q.x - p.getMaxX(), p.x - q.getMaxX()), Math.max(q.y - p.getMaxY(), p.y - q.getMaxY())) > 19.99);
            }
    }

    @Test
    public void shuffleMovesBends() {
        // A node at (5, 5) overlaps a, so a moves; ac's bend must move by the same offset, giving
        // (1 + dx, 1 + dy).
        node(5, 5);
        Rectangle2D.Double before = (Rectangle2D.Double) g.getBox(a).clone();
        run(new ShuffleLayouter());
        Rectangle2D.Double after = g.getBox(a);
        assertNotEquals(before, after);
        assertEquals(List.of(new Point2D.Double(1 + after.x - before.x, 1 + after.y - before.y)), g.getPath(ac));
    }

    @Test
    public void shuffleKeepsBendsWithoutMoveBends() {
        node(5, 5);
        run(new ShuffleLayouter(), "MOVE_BENDS", false);
        assertTrue(kept(ac));
    }

    @Test
    public void shuffleDropsNodeMap() {
        run(new ShuffleLayouter());
        assertNull(g.getDataProvider(ShuffleState.MINIMAL_DISTANCE_KEY));
        // The layouter creates one node map, disposes that same map and leaves it empty, and its
        // minimal distance provider is removed.
        assertTrue(made != null && made == disposed && made.isEmpty());
    }
}
