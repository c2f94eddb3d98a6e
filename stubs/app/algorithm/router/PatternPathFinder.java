/*
 * Stand-in for the routing library's pattern path finder: tries the channel midway between the
 * end nodes and at either end (an L), and weighs bends, node crossings and edge crossings by
 * their costs.
 */
package app.algorithm.router;

import app.algorithm.PathFinder;

public class PatternPathFinder extends PathFinder {
    private double bendCost = 1.0;
    private double edgeCrossingCost = 5.0;
    private double nodeCrossingCost = 50.0;
    private double additionalCost;

    protected double[] channels(double source, double target) {
        return new double[] {(source + target) / 2, target, source};
    }

    protected double cost(int bends, int nodeCrossings, int edgeCrossings) {
        return bends * bendCost + nodeCrossings * nodeCrossingCost + edgeCrossings * edgeCrossingCost + additionalCost;
    }

    public double getBendCost() {
        return bendCost;
    }

    public void setBendCost(double cost) {
        bendCost = cost;
    }

    public double getEdgeCrossingCost() {
        return edgeCrossingCost;
    }

    public void setEdgeCrossingCost(double cost) {
        edgeCrossingCost = cost;
    }

    public double getNodeCrossingCost() {
        return nodeCrossingCost;
    }

    public void setNodeCrossingCost(double cost) {
        nodeCrossingCost = cost;
    }

    public void setAdditionalCost(double cost) {
        additionalCost = cost;
    }
}
