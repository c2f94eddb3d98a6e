/*
 * Key type of a realizer configuration: the node style.
 */
package app.table;

public interface ez {}
