/*
 * Key type of a realizer configuration: the border style.
 */
package app.table;

public interface aA {}
