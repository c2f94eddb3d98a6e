/*
 * The channel router's affected-edges predicate for SCOPE_SELECTED_EDGES: the selected edges.
 * The router that installs it is not read.
 */
package app.layout;

import a.util.ObjectPredicate;
import app.table.GraphProperties;

class ChannelEdgeRouter$ScopeSelectedEdgesFilter extends ObjectPredicate {
   private final GraphProperties graph;

   ChannelEdgeRouter$ScopeSelectedEdgesFilter(ChannelEdgeRouter router, GraphProperties graph) {
      this.graph = graph;
   }

   public boolean getBool(Object edge) {
      return graph.getSelection().contains(edge);
   }
}
