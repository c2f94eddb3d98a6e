/*
 * Key type of a style configuration: the marker.
 */
package app.table;

public interface ik {}
