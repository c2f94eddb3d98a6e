/*
 * Key type of a style configuration: the bend handler, which every style must have.
 */
package app.table;

public interface dX {}
