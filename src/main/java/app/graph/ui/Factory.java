/*
 * Marks a factory of resizable boxes, as handed out by ResizableBox.newFactory.
 */
package app.graph.ui;

public interface Factory {
}
