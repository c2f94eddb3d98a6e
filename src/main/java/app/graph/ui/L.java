/*
 * Key type of a realizer configuration: the clip style.
 */
package app.graph.ui;

public interface L {
}
