/*
 * Key type of a style configuration: the arrow style.
 */
package app.table;

public interface kf {}
