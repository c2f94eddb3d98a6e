/*
 * Key type of a realizer configuration: the fill style.
 */
package app.table;

public interface kh {}
