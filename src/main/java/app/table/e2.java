/*
 * Key type of a realizer configuration: the icon style.
 */
package app.table;

public interface e2 {}
