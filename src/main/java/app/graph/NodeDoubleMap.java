/*
 * A double value per node; a node without a value reads 0.
 */
package app.graph;

import a.graph.Node;
import java.util.HashMap;

public class NodeDoubleMap extends HashMap {
    public void setDouble(Node node, double value) {
        put(node, Double.valueOf(value));
    }

    public double getDouble(Node node) {
        Double value = (Double) get(node);
        return value == null ? 0.0 : value.doubleValue();
    }
}
