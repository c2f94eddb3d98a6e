/*
 * Key type of a style configuration: the shape style.
 */
package app.table;

public interface ka {}
