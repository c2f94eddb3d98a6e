/*
 * Key type of a realizer configuration: the edge style.
 */
package app.table;

public interface bT {}
