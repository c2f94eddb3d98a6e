/*
 * Stand-in for the layout library's executor: runs a pipeline on a graph.
 */
package app.algorithms.execution;

import app.algorithms.LayoutPipeline;
import app.algorithms.LayoutStage;
import app.graph.LayoutGraph;

public class PipelineExecutor implements LayoutStage {
    private final LayoutPipeline pipeline;

    public PipelineExecutor(LayoutPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void doLayout(LayoutGraph graph) {
        pipeline.doLayout(graph);
    }
}
