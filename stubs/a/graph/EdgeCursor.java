/*
 * Stand-in for the outside base library's edge cursor: walks a list of edges and can drop the one
 * it returned last from that list.
 */
package a.graph;

import java.util.Iterator;

public class EdgeCursor {
    private final Iterator it;

    EdgeCursor(Iterator it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Object next() {
        return it.next();
    }

    public void remove() {
        it.remove();
    }
}
