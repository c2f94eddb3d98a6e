/*
 * Key type of a realizer configuration: the decorator.
 */
package app.table;

public interface d5 {}
