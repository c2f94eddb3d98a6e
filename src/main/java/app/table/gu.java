/*
 * Key type of a realizer configuration: the outline.
 */
package app.table;

public interface gu {}
