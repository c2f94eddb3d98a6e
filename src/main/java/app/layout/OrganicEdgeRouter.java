/*
 * Builds and runs an organic-style edge-routing pipeline from a user-editable option set.
 * buildOptions declares the options, taking their defaults from a fresh RoutingParameters.
 * process copies the chosen options back into a new RoutingParameters through applyOptions and
 * assembles the pipeline stages. markSelection and restoreSelection bracket the run: when only the
 * selection is routed, one selection snapshot temporarily replaces two graph data providers. The
 * finally block puts the previous providers back even if the launch throws.
 */
package app.layout;

import app.algorithms.FixedDoubleSupplier;
import app.algorithms.LayoutPipeline;
import app.algorithms.NodeMovement;
import app.algorithms.execution.PipelineExecutor;
import app.algorithms.routing.RoutingParameters;
import app.algorithms.spacing.DoubleSpacing;
import app.data.SelectionSnapshot;
import app.table.BitWord;
import app.table.GraphProperties;
import app.table.GraphUtil;
import app.editor.Item;
import app.editor.LayoutOptionSet;

/**
 * Edge-routing algorithm with organic-like style.
 */
public class OrganicEdgeRouter extends AbstractAlgorithmProvider {

    protected static final String ALGORITHM_ID_KEY = "ORGANIC_EDGE_ROUTER";

    // Layout Options
    protected static final String LAYOUT_OPTIONS_KEY = "LAYOUT_OPTIONS";
    protected static final String SELECTION_ONLY_KEY = "SELECTION_ONLY";
    protected static final String MINIMAL_NODE_DISTANCE_KEY = "MINIMAL_NODE_DISTANCE";
    protected static final String USE_BENDS_KEY = "USE_BENDS";
    protected static final String ROUTE_ONLY_NECESSARY_KEY = "ROUTE_ONLY_NECESSARY";
    protected static final String ALLOW_MOVING_NODES_KEY = "ALLOW_MOVING_NODES";

    /**
     * Constructor, alias for super constructor
     */
    public OrganicEdgeRouter() {
        super(ALGORITHM_ID_KEY);
    }

    /**
     * {@inheritDoc}
     */
    protected LayoutOptionSet buildOptions() {
        LayoutOptionSet defaults = new LayoutOptionSet(getAlgorithmName());
        RoutingParameters defaultParams = new RoutingParameters();

        Item group = new Item();
        group.setAttribute("OptionGroup.title", LAYOUT_OPTIONS_KEY);

        group.addOption(defaults.addBoolean(SELECTION_ONLY_KEY, false));

        // The default distance is cast to int, so any fractional part is dropped, and the option
        // only accepts values from 10 to 300.
        group.addOption(defaults.addInteger(MINIMAL_NODE_DISTANCE_KEY, (int) defaultParams.getMinimalNodeDistance(), 10, 300));
        group.addOption(defaults.addBoolean(USE_BENDS_KEY, defaultParams.isUseBends()));
        // The option is stored inverted: true here means routeAllEdges is false. applyOptions
        // inverts it back, so the two places must change together.
        group.addOption(defaults.addBoolean(ROUTE_ONLY_NECESSARY_KEY, !defaultParams.isRouteAllEdges()));

        group.addOption(defaults.addBoolean(ALLOW_MOVING_NODES_KEY, false));

        return defaults;
    }

    /**
     * Run routing task pipeline
     */
    protected void process() {
        // Options
        RoutingParameters params = new RoutingParameters();
        LayoutOptionSet options = getOptions();
        applyOptions(params, options);

        // Setup Pipeline
        LayoutPipeline pipeline = new LayoutPipeline();
        // When node movement is allowed, this stage is appended first, so nodes are moved with
        // zero extra spacing before any routing stage runs.
        if (options.getBoolean(ALLOW_MOVING_NODES_KEY)) {
            NodeMovement movement = new NodeMovement();
            movement.setSource(params.getNodeMovement());
            movement.setSpacing(new DoubleSpacing(0.0));
            pipeline.append(movement);
        }
        // With bends, params becomes the core layouter of a FixedDoubleSupplier scoped by
        // SCOPE_KEY and honouring the selection-only flag. Params is then added as its own stage
        // only if Config.enabled is set; without bends it is always its own stage.
        if (params.isUseBends()) {
            FixedDoubleSupplier supplier = new FixedDoubleSupplier();
            supplier.setScopeKey(RoutingParameters.SCOPE_KEY);
            supplier.setSelectionOnly(options.getBoolean(SELECTION_ONLY_KEY));
            supplier.setCoreLayouter(params);
            pipeline.append(supplier);
            if (Config.enabled) {
                pipeline.append(params);
            }
        } else {
            pipeline.append(params);
        }

        // Run pipeline
        GraphProperties graph = getGraph();
        // The snapshot providers must be registered before launch, so that the pipeline sees them
        // while it runs.
        markSelection(graph, options);
        try {
            PipelineExecutor executor = new PipelineExecutor(pipeline);
            runLayout(executor);
        } finally {
            restoreSelection(graph, options);
        }
    }

    /**
     * Registers a snapshot of the current selection with the graph if only the selection is routed
     */
    protected void markSelection(GraphProperties graph, LayoutOptionSet options) {
        if (options.getBoolean(SELECTION_ONLY_KEY)) {
            SelectionSnapshot snapshot = GraphUtil.createSelectionSnapshot(graph);
            // Each key is backed up before it is overwritten, so restoreSelection can reinstate
            // the earlier provider. The same snapshot object serves both keys.
            backupDataProvider(graph, FixedDoubleSupplier.SNAPSHOT_KEY);
            graph.addDataProvider(FixedDoubleSupplier.SNAPSHOT_KEY, snapshot);
            backupDataProvider(graph, RoutingParameters.SCOPE_KEY);
            graph.addDataProvider(RoutingParameters.SCOPE_KEY, snapshot);
        }
    }

    /**
     * Restores the data providers replaced by markSelection if selectionOnly
     */
    protected void restoreSelection(GraphProperties graph, LayoutOptionSet options) {
        // This reads the same option as markSelection, so the option set must not change between
        // the two calls, or a restore would run without a matching backup.
        if (options.getBoolean(SELECTION_ONLY_KEY)) {
            // Providers are restored in the reverse order of their backup.
            restoreDataProvider(graph, RoutingParameters.SCOPE_KEY);
            restoreDataProvider(graph, FixedDoubleSupplier.SNAPSHOT_KEY);
        }
    }

    /**
     * Apply current option set to routingParameters
     */
    protected void applyOptions(RoutingParameters params, LayoutOptionSet options) {
        // Set to given value
        params.setMinimalNodeDistance(options.getInteger(MINIMAL_NODE_DISTANCE_KEY));
        params.setUseBends(options.getBoolean(USE_BENDS_KEY));
        // This inverts the option back, matching how the option was stored in buildOptions.
        params.setRouteAllEdges(!options.getBoolean(ROUTE_ONLY_NECESSARY_KEY));
    }

    // Guard ///////////////
    private static final long guardKey = BitWord.create(
            7999473234506329196L,
            7860070462879240787L,
            null).mixIn(225244427520115L);
}
