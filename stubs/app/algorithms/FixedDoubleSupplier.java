/*
 * Stand-in for the layout library's fixed double supplier: answers the same value for every
 * element. As a stage it runs its core layouter, scoped to the selection snapshot registered
 * under SNAPSHOT_KEY when only the selection counts; the scope key's provider is put back after.
 */
package app.algorithms;

import app.graph.LayoutGraph;

public class FixedDoubleSupplier implements LayoutStage {
    public static final Object SNAPSHOT_KEY = "FixedDoubleSupplier.SNAPSHOT_KEY";
    private final double value;
    private Object scopeKey;
    private boolean selectionOnly;
    private LayoutStage coreLayouter;

    public FixedDoubleSupplier() {
        this(0.0);
    }

    public FixedDoubleSupplier(double value) {
        this.value = value;
    }

    public double getDouble(Object element) {
        return value;
    }

    public void setScopeKey(Object key) {
        scopeKey = key;
    }

    public void setSelectionOnly(boolean selectionOnly) {
        this.selectionOnly = selectionOnly;
    }

    public void setCoreLayouter(LayoutStage layouter) {
        coreLayouter = layouter;
    }

    public void doLayout(LayoutGraph graph) {
        Object scope = graph.getDataProvider(scopeKey);
        if (selectionOnly) {
            graph.addDataProvider(scopeKey, graph.getDataProvider(SNAPSHOT_KEY));
        }
        try {
            coreLayouter.doLayout(graph);
        } finally {
            if (scope == null) {
                graph.removeDataProvider(scopeKey);
            } else {
                graph.addDataProvider(scopeKey, scope);
            }
        }
    }
}
