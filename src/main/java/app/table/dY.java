/*
 * Key type of a realizer configuration: the selection style.
 */
package app.table;

public interface dY {}
