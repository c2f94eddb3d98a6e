/*
 * Key type of a style configuration: the selection.
 */
package app.table;

public interface gc {}
