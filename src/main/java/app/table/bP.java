/*
 * Key type of a style configuration: the node style.
 */
package app.table;

public interface bP {}
