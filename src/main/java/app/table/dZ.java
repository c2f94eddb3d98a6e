/*
 * Key type of a realizer configuration: the text style.
 */
package app.table;

public interface dZ {}
