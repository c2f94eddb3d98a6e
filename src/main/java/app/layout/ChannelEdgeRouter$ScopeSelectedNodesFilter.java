/*
 * The channel router's affected-edges predicate for SCOPE_AT_SELECTED_NODES: the edges with a
 * selected end node.
 * The router that installs it is not read.
 */
package app.layout;

import a.graph.Edge;
import a.util.ObjectPredicate;
import app.table.GraphProperties;

class ChannelEdgeRouter$ScopeSelectedNodesFilter extends ObjectPredicate {
   private final GraphProperties graph;

   ChannelEdgeRouter$ScopeSelectedNodesFilter(ChannelEdgeRouter router, GraphProperties graph) {
      this.graph = graph;
   }

   public boolean getBool(Object edge) {
      return graph.getSelection().contains(((Edge) edge).source()) || graph.getSelection().contains(((Edge) edge).target());
   }
}
