/*
 * Key type of a style configuration: the layout.
 */
package app.table;

public interface eW {}
