/*
 * The handler that a resizable box's configuration holds for its clip style, selection style and
 * decorator.
 */
package app.graph.ui;

import app.table.d5;
import app.table.dY;

public class DefaultHandler implements L, dY, d5 {
}
