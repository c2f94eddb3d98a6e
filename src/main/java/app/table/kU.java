/*
 * Key type of a realizer configuration: the port style.
 */
package app.table;

public interface kU {}
