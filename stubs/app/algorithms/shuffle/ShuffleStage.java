/*
 * Stand-in for the layout library's shuffle stage: runs the node-moving stage it wraps.
 */
package app.algorithms.shuffle;

import app.algorithms.LayoutStage;
import app.graph.LayoutGraph;

public class ShuffleStage implements LayoutStage {
    private final LayoutStage core;

    public ShuffleStage(LayoutStage core) {
        this.core = core;
    }

    public void doLayout(LayoutGraph graph) {
        core.doLayout(graph);
    }
}
