/*
 * Marks a realizer whose stored size, padding and margins can be changed.
 */
package app.graph.ui;

public interface Resizable {
}
