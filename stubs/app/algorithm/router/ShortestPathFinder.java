/*
 * Stand-in for the routing library's shortest-path finder: tries only the two L-shaped routes (one
 * bend, the shortest) and picks the one with fewer crossings of nodes and edges.
 */
package app.algorithm.router;

import app.algorithm.PathFinder;

public class ShortestPathFinder extends PathFinder {
    private double crossingCost = 5.0;

    protected double[] channels(double source, double target) {
        return new double[] {target, source};
    }

    protected double cost(int bends, int nodeCrossings, int edgeCrossings) {
        return bends + (nodeCrossings + edgeCrossings) * crossingCost;
    }

    public void setCrossingCost(double cost) {
        crossingCost = cost;
    }
}
