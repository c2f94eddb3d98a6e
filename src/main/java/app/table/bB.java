/*
 * Key type of a realizer configuration: the default style.
 */
package app.table;

public interface bB {}
