/*
 * Stand-in for the layout library's pipeline: runs its stages one after another.
 */
package app.algorithms;

import app.graph.LayoutGraph;
import java.util.ArrayList;
import java.util.List;

public class LayoutPipeline implements LayoutStage {
    private final List stages = new ArrayList();

    public void append(LayoutStage stage) {
        stages.add(stage);
    }

    public void doLayout(LayoutGraph graph) {
        for (Object stage : stages) {
            ((LayoutStage) stage).doLayout(graph);
        }
    }
}
