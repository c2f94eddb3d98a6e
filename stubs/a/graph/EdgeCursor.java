/*
 * Stand-in for the outside base library's edge cursor: walks the edges that a list held when the
 * cursor was made, so the list may change under it, and can drop the one it returned last.
 */
package a.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EdgeCursor {
    private final List list;
    private final Iterator it;
    private Object current;

    EdgeCursor(List list) {
        this.list = list;
        this.it = new ArrayList(list).iterator();
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Object next() {
        return current = it.next();
    }

    public void remove() {
        list.remove(current);
    }
}
