/*
 * The mark an EdgeRouter keeps on a node until reset.
 */
package app.graph.ui;

class NodeMarker {
    boolean marked = true;

    void reset() {
        marked = false;
    }
}
