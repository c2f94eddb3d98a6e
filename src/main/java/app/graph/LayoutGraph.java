/*
 * The graph that the layout modules work on: each node has a box (position and size), each edge a
 * path of bend points (Point2D.Double) between the centres of its end nodes. Nodes and edges can be
 * selected, and data providers are registered by key.
 */
package app.graph;

import a.graph.Edge;
import a.graph.Element;
import a.graph.Node;
import app.table.GraphProperties;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LayoutGraph extends a.graph.LayoutGraph implements GraphProperties {
    private final Map boxes = new HashMap();
    private final Map paths = new HashMap();
    private final Set selection = new LinkedHashSet();
    private final Map providers = new HashMap();

    /**
     * A cursor over the nodes there are now.
     */
    public NodeCursor nodes() {
        return new NodeCursor(new ArrayList(nodeList));
    }

    public NodeDoubleMap createNodeMap() {
        return new NodeDoubleMap();
    }

    /**
     * Drops the values of a map made by createNodeMap.
     */
    public void disposeNodeMap(NodeDoubleMap map) {
        map.clear();
    }

    public void setBox(Node node, double x, double y, double width, double height) {
        boxes.put(node, new Rectangle2D.Double(x, y, width, height));
    }

    /**
     * The node's box itself: moving it moves the node.
     */
    public Rectangle2D.Double getBox(Node node) {
        return (Rectangle2D.Double) boxes.get(node);
    }

    /**
     * The bends of the edge itself (empty when it has none): moving them moves the path.
     */
    public List getPath(Edge edge) {
        List path = (List) paths.get(edge);
        return path == null ? new ArrayList() : path;
    }

    public void setPath(Edge edge, List bends) {
        paths.put(edge, bends);
    }

    /**
     * The centre of the source, the bends and the centre of the target.
     */
    public List getPoints(Edge edge) {
        List points = new ArrayList();
        points.add(center(edge.source()));
        points.addAll(getPath(edge));
        points.add(center(edge.target()));
        return points;
    }

    private Point2D.Double center(Node node) {
        Rectangle2D.Double box = getBox(node);
        return new Point2D.Double(box.getCenterX(), box.getCenterY());
    }

    public void setSelected(Element element, boolean selected) {
        if (selected) {
            selection.add(element);
        } else {
            selection.remove(element);
        }
    }

    public Collection getSelection() {
        return Collections.unmodifiableSet(selection);
    }

    public Object getDataProvider(Object key) {
        return providers.get(key);
    }

    public void addDataProvider(Object key, Object provider) {
        providers.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        providers.remove(key);
    }
}
