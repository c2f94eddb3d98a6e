/*
 * Key type of a realizer configuration: the arrow style.
 */
package app.table;

public interface a6 {}
