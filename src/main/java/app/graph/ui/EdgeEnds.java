/*
 * The real ends of an edge that crosses levels of an EdgeRouter's graph hierarchy.
 */
package app.graph.ui;

import a.graph.Node;

record EdgeEnds(Node source, Node target) {
}
