/*
 * The factory that ResizableBox.newFactory hands out.
 */
package app.graph.ui;

class DefaultFactory implements Factory {
}
