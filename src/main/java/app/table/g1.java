/*
 * Key type of a style configuration: the grid.
 */
package app.table;

public interface g1 {}
