/*
 * Exposes a channel edge router as a layout algorithm. It builds the user-facing option set and,
 * when run, turns those options into a RoutingPipeline with a chosen path finder and a
 * ChannelRoutingStep. process() first configures the pipeline from the options. It then installs a
 * scope filter on the graph under RoutingPipeline.AFFECTED_EDGES_KEY, runs the layout, and removes
 * the filter again in a finally block. The filter is installed and removed only when the graph had
 * no provider under that key, so a provider supplied by the caller is left in place.
 */
package app.layout;

import a.graph.Edge;
import a.util.ObjectPredicate;
import app.algorithm.PathFinder;
import app.algorithm.router.ChannelRoutingStep;
import app.algorithm.router.PatternPathFinder;
import app.algorithm.router.RoutingPipeline;
import app.algorithm.router.ShortestPathFinder;
import app.editor.DependencyBinder;
import app.editor.Item;
import app.editor.LayoutOptionKeys;
import app.editor.LayoutOptionSet;
import app.editor.Option;
import app.table.BitWord;
import app.table.GraphProperties;

public class ChannelEdgeRouter extends AbstractAlgorithmProvider {
   // Key derived at class load; only used by the unused per-method locals
   private static final long decodeKey = BitWord.create(1899164851312767359L, 63578743441313201L, null).derive(65588183942408L);
   /**
    * The methods below use matching string literals rather than these constants, so a renamed key
    * has to be changed in both places.
    */
   protected static final String ALGORITHM_ID = "CHANNEL_EDGE_ROUTER";
   protected static final String LAYOUT_OPTIONS_GROUP = "LAYOUT_OPTIONS";
   protected static final String PATHFINDER_OPTION = "PATHFINDER";
   protected static final String ORTHOGONAL_PATTERN_PATH_FINDER_OPTION = "ORTHOGONAL_PATTERN_PATH_FINDER";
   protected static final String ORTHOGONAL_SHORTEST_PATH_FINDER_OPTION = "ORTHOGONAL_SHORTESTPATH_PATH_FINDER";
   protected static final String SCOPE_OPTION = "SCOPE";
   protected static final String SCOPE_ALL_EDGES_VALUE = "SCOPE_ALL_EDGES";
   protected static final String SCOPE_SELECTED_EDGES_VALUE = "SCOPE_SELECTED_EDGES";
   protected static final String SCOPE_SELECTED_NODES_VALUE = "SCOPE_AT_SELECTED_NODES";
   protected static final String MINIMUM_DISTANCE_OPTION = "MINIMUM_DISTANCE";
   protected static final String ACTIVATE_GRID_ROUTING_OPTION = "ACTIVATE_GRID_ROUTING";
   protected static final String GRID_SPACING_OPTION = "GRID_SPACING";
   protected static final String COST_GROUP = "COST";
   protected static final String BEND_COST_FACTOR_OPTION = "BEND_COST_FACTOR";
   protected static final String EDGE_CROSSING_COST_OPTION = "EDGE_CROSSING_COST";
   protected static final String NODE_CROSSING_COST_OPTION = "NODE_CROSSING_COST";
   /**
    * Set by setupScopeFilter when this router installed the affected-edges provider itself;
    * tearDownScopeFilter reads it to decide whether to remove that provider.
    */
   private boolean scopeFilterAdded;

   /**
    * Registers under the algorithm id and enables the provider straight away.
    */
   public ChannelEdgeRouter() {
      super("CHANNEL_EDGE_ROUTER");
      long key = ChannelEdgeRouter.decodeKey ^ 0x35036c8dc83bL;
      this.setEnabled(true);
   }

   /**
    * Builds the options in two groups, LAYOUT_OPTIONS and COST, seeding their defaults from the
    * path finder of a freshly created pipeline. Dependencies make grid spacing editable only while
    * grid routing is on, and the three costs editable only while the pattern path finder is
    * chosen.
    */
   @Override
   protected LayoutOptionSet buildOptions() {
      long key = ChannelEdgeRouter.decodeKey ^ 0x2ce95e1559a1L;
      boolean fallThrough = Config.fallThrough;
      LayoutOptionSet options = new LayoutOptionSet(this.getAlgorithmName());
      DependencyBinder binder = new DependencyBinder(options);
      RoutingPipeline pipeline = new RoutingPipeline();
      double defaultDistance;
      boolean defaultGridRouting;
      double defaultGridSpacing;
      double defaultBendCost;
      double defaultEdgeCrossingCost;
      double defaultNodeCrossingCost;
      // Take the defaults from the pipeline's current path finder, if it is a known kind
      readDefaults: {
         // When Config.fallThrough is false, the first matching branch leaves the block. Otherwise
         // later branches overwrite the values, ending with the hard-coded fallback.
         if (pipeline.getPathFinder() instanceof PatternPathFinder) {
            PatternPathFinder finder = (PatternPathFinder)pipeline.getPathFinder();
            defaultDistance = finder.getMinimumDistance();
            defaultGridRouting = finder.isGridRoutingEnabled();
            defaultGridSpacing = finder.getGridSpacing();
            defaultBendCost = finder.getBendCost();
            defaultEdgeCrossingCost = finder.getEdgeCrossingCost();
            defaultNodeCrossingCost = finder.getNodeCrossingCost();
            if(!fallThrough) break readDefaults;
         }

         if(pipeline.getPathFinder() instanceof ShortestPathFinder) {
            ShortestPathFinder finder = (ShortestPathFinder)pipeline.getPathFinder();
            defaultDistance = finder.getMinimumDistance();
            defaultGridRouting = finder.isGridRoutingEnabled();
            defaultGridSpacing = finder.getGridSpacing();
            // The shortest-path finder is not asked for costs, so the cost defaults are fixed at
            // bend 1.0, edge crossing 5.0 and node crossing 50.0.
            defaultBendCost = 1.0D;
            defaultEdgeCrossingCost = 5.0D;
            defaultNodeCrossingCost = 50.0D;
            if(!fallThrough) break readDefaults;
         }

         // Fallback for any other finder type: distance 10, grid on with spacing 20, and costs 1,
         // 5 and 20. The node crossing value here differs from the 50 used above.
         defaultDistance = 10.0D;
         defaultGridRouting = true;
         defaultGridSpacing = 20.0D;
         defaultBendCost = 1.0D;
         defaultEdgeCrossingCost = 5.0D;
         defaultNodeCrossingCost = 20.0D;
      }

      boolean shortestPathSelected = pipeline.getPathFinder() instanceof ShortestPathFinder;
      Item group = new Item();
      group.setAttribute("OptionGroup.title", "LAYOUT_OPTIONS");
      // The default index picks entry 1, the shortest-path finder, when the pipeline's finder is a
      // ShortestPathFinder, and entry 0 otherwise, so the array order must match that check.
      Option pathFinderOption = group.addOption(options.addEnum("PATHFINDER", new String[]{"ORTHOGONAL_PATTERN_PATH_FINDER", "ORTHOGONAL_SHORTESTPATH_PATH_FINDER"}, shortestPathSelected?1:0));
      group.addOption(options.addEnum("SCOPE", new String[]{"SCOPE_ALL_EDGES", "SCOPE_SELECTED_EDGES", "SCOPE_AT_SELECTED_NODES"}, 0));
      Option minimumDistance = group.addOption(options.addDouble("MINIMUM_DISTANCE", defaultDistance));
      if(shortestPathSelected) {
         // The 4.0 lower bound is attached only when the default finder is shortest-path; it is
         // decided once, at build time.
         minimumDistance.setAttribute(LayoutOptionKeys.MIN_VALUE, new Double(4.0D));
      }

      Option gridRouting = group.addOption(options.addBoolean("ACTIVATE_GRID_ROUTING", defaultGridRouting));
      Option gridSpacing = group.addOption(options.addDouble("GRID_SPACING", defaultGridSpacing));
      // Grid spacing may not go below 2.0, whichever finder is used.
      gridSpacing.setAttribute(LayoutOptionKeys.MIN_VALUE, new Double(2.0D));
      binder.enableWhen(gridRouting, Boolean.TRUE, gridSpacing);
      Item costGroup = new Item();
      costGroup.setAttribute("OptionGroup.title", "COST");
      Option bendCost = costGroup.addOption(options.addDouble("BEND_COST_FACTOR", defaultBendCost));
      Option edgeCost = costGroup.addOption(options.addDouble("EDGE_CROSSING_COST", defaultEdgeCrossingCost));
      Option nodeCost = costGroup.addOption(options.addDouble("NODE_CROSSING_COST", defaultNodeCrossingCost));
      // Only the pattern finder reads all three costs. configureStandardPathFinder still reads
      // EDGE_CROSSING_COST even while this option is disabled.
      binder.enableWhen(pathFinderOption, "ORTHOGONAL_PATTERN_PATH_FINDER", bendCost);
      binder.enableWhen(pathFinderOption, "ORTHOGONAL_PATTERN_PATH_FINDER", edgeCost);
      binder.enableWhen(pathFinderOption, "ORTHOGONAL_PATTERN_PATH_FINDER", nodeCost);
      return options;
   }

   /**
    * The pipeline is configured from the options before the scope filter goes in. Teardown runs in
    * finally, so the provider is removed even when runLayout throws.
    */
   @Override
   protected void process() {
      RoutingPipeline pipeline = new RoutingPipeline();
      LayoutOptionSet options = this.getOptions();
      this.addRoutingSteps(pipeline, options);
      GraphProperties graph = this.getGraph();
      this.setupScopeFilter(graph, options);

      try {
         this.runLayout(pipeline);
      } finally {
         this.tearDownScopeFilter(graph, options);
      }

   }

   /**
    * If the graph already has an affected-edges provider, the flag stays false and nothing is
    * installed, so the existing selection decides which edges are routed.
    */
   protected void setupScopeFilter(GraphProperties graph, LayoutOptionSet options) {
      long key = ChannelEdgeRouter.decodeKey ^ 0x40a6586348f0L;
      boolean fallThrough = Config.fallThrough;
      this.scopeFilterAdded = graph.getDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY) == null;
      if(this.scopeFilterAdded) {
         if(options.getString("SCOPE").equals("SCOPE_ALL_EDGES")) {
            graph.addDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY, new ScopeAllEdgesFilter(this));
            if(!fallThrough) return;
         }

         if(options.getString("SCOPE").equals("SCOPE_SELECTED_EDGES")) {
            graph.addDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY, new ScopeSelectedEdgesFilter(this, graph));
            if(!fallThrough) return;
         }

         // Reached for SCOPE_AT_SELECTED_NODES and for any SCOPE value not matched above.
         graph.addDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY, new ScopeSelectedNodesFilter(this, graph));
      }

   }

   /**
    * Clears the flag before removing the provider, so a second call does nothing.
    */
   protected void tearDownScopeFilter(GraphProperties graphProperties, LayoutOptionSet layoutOptionSet) {
      if(this.scopeFilterAdded) {
         this.scopeFilterAdded = false;
         graphProperties.removeDataProvider(RoutingPipeline.AFFECTED_EDGES_KEY);
      }

   }

   /**
    * The pattern finder is chosen only on an exact match of its name; any other PATHFINDER value
    * yields a ShortestPathFinder. The routing step then receives the same distance and grid
    * settings as the finder.
    */
   protected void addRoutingSteps(RoutingPipeline pipeline, LayoutOptionSet layoutOptionSet) {
      long key = ChannelEdgeRouter.decodeKey ^ 0x999959d527bL;
      PathFinder pathFinder;
      selectFinder: {
         if(layoutOptionSet.getString("PATHFINDER").equals("ORTHOGONAL_PATTERN_PATH_FINDER")) {
            PatternPathFinder patternFinder = new PatternPathFinder();
            this.configurePatternPathFinder(patternFinder, layoutOptionSet);
            pathFinder = patternFinder;
            // With Config.fallThrough set, the pattern finder built here is replaced by the
            // shortest-path finder below.
            if(!Config.fallThrough) break selectFinder;
         }

         ShortestPathFinder shortestFinder = new ShortestPathFinder();
         this.configureStandardPathFinder(shortestFinder, layoutOptionSet);
         pathFinder = shortestFinder;
      }

      pipeline.setPathFinder(pathFinder);
      ChannelRoutingStep step = new ChannelRoutingStep();
      // The finder and the step read the same key, so both act on the edge set supplied by the
      // scope filter.
      step.setAffectedEdgesKey(RoutingPipeline.AFFECTED_EDGES_KEY);
      step.setMinimumDistance(layoutOptionSet.getDouble("MINIMUM_DISTANCE"));
      step.setGridRoutingEnabled(layoutOptionSet.getBoolean("ACTIVATE_GRID_ROUTING"));
      step.setGridSpacing(layoutOptionSet.getDouble("GRID_SPACING"));
      pipeline.setRoutingStep(step);
   }

   private void configureStandardPathFinder(ShortestPathFinder pathFinder, LayoutOptionSet layoutOptionSet) {
      long key = ChannelEdgeRouter.decodeKey ^ 0x58e7a655cc8aL;
      pathFinder.setAffectedEdgesKey(RoutingPipeline.AFFECTED_EDGES_KEY);
      // The int casts truncate, so a minimum distance of 7.9 becomes 7 and a grid spacing of 2.5
      // becomes 2. The pattern finder receives the full doubles.
      pathFinder.setMinimumDistance((int)layoutOptionSet.getDouble("MINIMUM_DISTANCE"));
      pathFinder.setGridRoutingEnabled(layoutOptionSet.getBoolean("ACTIVATE_GRID_ROUTING"));
      pathFinder.setGridSpacing((int)layoutOptionSet.getDouble("GRID_SPACING"));
      // This finder takes a single crossing cost, drawn from the edge crossing option; the bend
      // and node costs are not passed to it.
      pathFinder.setCrossingCost(layoutOptionSet.getDouble("EDGE_CROSSING_COST"));
   }

   private void configurePatternPathFinder(PatternPathFinder pathFinder, LayoutOptionSet layoutOptionSet) {
      long key = ChannelEdgeRouter.decodeKey ^ 0x40f9e2be67ffL;
      pathFinder.setAffectedEdgesKey(RoutingPipeline.AFFECTED_EDGES_KEY);
      pathFinder.setMinimumDistance(layoutOptionSet.getDouble("MINIMUM_DISTANCE"));
      pathFinder.setGridRoutingEnabled(layoutOptionSet.getBoolean("ACTIVATE_GRID_ROUTING"));
      pathFinder.setGridSpacing(layoutOptionSet.getDouble("GRID_SPACING"));
      pathFinder.setBendCost(layoutOptionSet.getDouble("BEND_COST_FACTOR"));
      pathFinder.setEdgeCrossingCost(layoutOptionSet.getDouble("EDGE_CROSSING_COST"));
      pathFinder.setNodeCrossingCost(layoutOptionSet.getDouble("NODE_CROSSING_COST"));
      // The additional cost is always 0.0 and is not offered as an option.
      pathFinder.setAdditionalCost(0.0D);
   }

   /**
    * The affected-edges predicate for SCOPE_ALL_EDGES: every edge.
    * The router that installs it is not read.
    */
   static class ScopeAllEdgesFilter extends ObjectPredicate {
      ScopeAllEdgesFilter(ChannelEdgeRouter router) {
      }

      public boolean getBool(Object edge) {
         return true;
      }
   }

   /**
    * The affected-edges predicate for SCOPE_SELECTED_EDGES: the selected edges.
    * The router that installs it is not read.
    */
   static class ScopeSelectedEdgesFilter extends ObjectPredicate {
      private final GraphProperties graph;

      ScopeSelectedEdgesFilter(ChannelEdgeRouter router, GraphProperties graph) {
         this.graph = graph;
      }

      public boolean getBool(Object edge) {
         return graph.getSelection().contains(edge);
      }
   }

   /**
    * The affected-edges predicate for SCOPE_AT_SELECTED_NODES: the edges with a selected end node.
    * The router that installs it is not read.
    */
   static class ScopeSelectedNodesFilter extends ObjectPredicate {
      private final GraphProperties graph;

      ScopeSelectedNodesFilter(ChannelEdgeRouter router, GraphProperties graph) {
         this.graph = graph;
      }

      public boolean getBool(Object edge) {
         return graph.getSelection().contains(((Edge) edge).source()) || graph.getSelection().contains(((Edge) edge).target());
      }
   }
}
