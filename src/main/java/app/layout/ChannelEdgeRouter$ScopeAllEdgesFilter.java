/*
 * The channel router's affected-edges predicate for SCOPE_ALL_EDGES: every edge.
 * The router that installs it is not read.
 */
package app.layout;

import a.util.ObjectPredicate;

class ChannelEdgeRouter$ScopeAllEdgesFilter extends ObjectPredicate {
   ChannelEdgeRouter$ScopeAllEdgesFilter(ChannelEdgeRouter router) {
   }

   public boolean getBool(Object edge) {
      return true;
   }
}
