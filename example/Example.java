/*
 * The library's one short example, as a caller runs it: a small graph with two overlapping nodes
 * is laid out by ShuffleLayouter and then routed by ChannelEdgeRouter, with the node boxes and
 * edge paths printed after each run; then ChannelEdgeRouter's option form is shown in a window
 * until the window is closed.
 */
import a.graph.Edge;
import a.graph.EdgeCursor;
import a.graph.Node;
import app.editor.PropertyKeys;
import app.editor.Settings;
import app.graph.LayoutGraph;
import app.graph.NodeCursor;
import app.layout.ChannelEdgeRouter;
import app.layout.ShuffleLayouter;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Example {
    public static void main(String[] args) {
        LayoutGraph graph = new LayoutGraph();
        // Each row is the top-left corner of a node, and every node gets a 40 by 30 box, so node 0
        // (0,0 to 40,30) and node 1 (20,10 to 60,40) overlap in a 20 by 20 square.
        double[][] boxes = {{0, 0}, {20, 10}, {150, 0}, {0, 150}, {150, 150}};
        Node[] nodes = new Node[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            nodes[i] = graph.createNode();
            graph.setBox(nodes[i], boxes[i][0], boxes[i][1], 40, 30);
        }
        // No bends are set, so until a module sets a path, getPoints gives only the two node
        // centres; edge 0->2 starts as (20, 15) to (170, 15).
        graph.createEdge(nodes[0], nodes[2]);
        graph.createEdge(nodes[1], nodes[3]);
        graph.createEdge(nodes[2], nodes[4]);
        graph.createEdge(nodes[3], nodes[4]);

        ShuffleLayouter shuffle = new ShuffleLayouter();
        shuffle.setEnabled(true);
        shuffle.run(graph);
        print("after ShuffleLayouter", graph, nodes);

        ChannelEdgeRouter router = new ChannelEdgeRouter();
        // The router runs on the boxes as ShuffleLayouter left them, so the second printout shows
        // its paths for the moved nodes.
        router.run(graph);
        print("after ChannelEdgeRouter", graph, nodes);

        // The frame is built on the Swing event thread, not on the main thread that ran the
        // layouts.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(router.getAlgorithmName());
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // A Settings over an empty map gives each key back from getString and null from
            // getAction.
            frame.add(new PropertyKeys(new Settings(new HashMap())).createEditor(router.getOptions()));
            frame.pack();
            frame.setVisible(true);
        });
    }

    /**
     * Node boxes print in array order, then each edge as its full point list from getPoints:
     * source centre, bends, target centre.
     */
    static void print(String title, LayoutGraph graph, Node[] nodes) {
        System.out.println(title + ":");
        for (int i = 0; i < nodes.length; i++) {
            Rectangle2D.Double box = graph.getBox(nodes[i]);
            System.out.printf("  node %d: x=%.1f y=%.1f w=%.1f h=%.1f%n", i, box.x, box.y, box.width, box.height);
        }
        // Edges come in the graph's cursor order, and each end is printed as its index in nodes.
        for (EdgeCursor ec = graph.edges(); ec.hasNext();) {
            Edge edge = (Edge) ec.next();
            StringBuilder path = new StringBuilder();
            for (Object point : graph.getPoints(edge)) {
                Point2D p = (Point2D) point;
                path.append(String.format(" (%.1f, %.1f)", p.getX(), p.getY()));
            }
            System.out.println("  edge " + indexOf(nodes, edge.source()) + "->" + indexOf(nodes, edge.target()) + ":" + path);
        }
    }

    static int indexOf(Node[] nodes, Node node) {
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] == node) {
                return i;
            }
        }
        // The search compares by identity, so -1 means the node is not one of those in the array.
        return -1;
    }
}
