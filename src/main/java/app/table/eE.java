/*
 * Key type of a style configuration: the colour style.
 */
package app.table;

public interface eE {}
