/*
 * Key type of a realizer configuration: the shadow style.
 */
package app.table;

public interface a5 {}
