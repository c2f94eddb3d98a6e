/*
 * Key type of a style configuration: the labeler.
 */
package app.table;

public interface ct {}
