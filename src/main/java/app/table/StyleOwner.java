/*
 * Owns the style of the elements of one graph: it accepts those elements and picks them out of
 * any collection through a ProbeFilter.
 */
package app.table;

import a.graph.Element;
import a.graph.LayoutGraph;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StyleOwner {

    private final LayoutGraph graph;

    public StyleOwner(LayoutGraph graph) {
        this.graph = graph;
    }

    /**
     * Whether e belongs to this owner's graph.
     */
    public boolean accepts(Element e) {
        return e.getGraph() == graph;
    }

    /**
     * The objects of the collection that are elements this owner accepts, in their order.
     */
    public List select(Collection objects) {
        ProbeFilter filter = new ProbeFilter(this);
        List result = new ArrayList();
        for (Object o : objects) {
            if (filter.getBool(o)) {
                result.add(o);
            }
        }
        return result;
    }
}
