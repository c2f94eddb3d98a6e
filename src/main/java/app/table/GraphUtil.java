/*
 * Helpers on graph properties.
 */
package app.table;

import app.data.SelectionSnapshot;

public final class GraphUtil {
    private GraphUtil() {
    }

    /**
     * A predicate that answers true for the elements selected now, also after the selection changes.
     */
    public static SelectionSnapshot createSelectionSnapshot(GraphProperties graph) {
        return new SelectionSnapshot(graph.getSelection());
    }
}
