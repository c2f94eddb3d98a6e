/*
 * Base of the layout modules: a named algorithm with an option set that is built once, and a
 * graph it runs on. run(graph) sets the graph and, while the module is enabled, calls process(),
 * which hands its stages to runLayout. Data providers that a module replaces for a run can be
 * backed up and restored by key.
 */
package app.layout;

import app.algorithms.LayoutStage;
import app.editor.LayoutOptionSet;
import app.graph.LayoutGraph;
import app.table.GraphProperties;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAlgorithmProvider {
    private final String name;
    private boolean enabled;
    private LayoutOptionSet options;
    private LayoutGraph graph;
    private final Map backups = new HashMap();

    public AbstractAlgorithmProvider(String name) {
        this.name = name;
    }

    protected abstract LayoutOptionSet buildOptions();

    protected abstract void process();

    /**
     * Runs the module on the graph, if it is enabled.
     */
    public void run(LayoutGraph graph) {
        this.graph = graph;
        if (enabled) {
            process();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAlgorithmName() {
        return name;
    }

    public LayoutOptionSet getOptions() {
        if (options == null) {
            options = buildOptions();
        }
        return options;
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    protected void runLayout(LayoutStage stage) {
        stage.doLayout(graph);
    }

    /**
     * Remembers the graph's provider under the key (or that it has none).
     */
    protected void backupDataProvider(GraphProperties graph, Object key) {
        backups.put(key, graph.getDataProvider(key));
    }

    /**
     * Puts back the provider remembered under the key, or removes the key's provider if there was none.
     */
    protected void restoreDataProvider(GraphProperties graph, Object key) {
        Object provider = backups.remove(key);
        if (provider == null) {
            graph.removeDataProvider(key);
        } else {
            graph.addDataProvider(key, provider);
        }
    }
}
