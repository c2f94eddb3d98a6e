/*
 * Key type of a realizer configuration: the shape style.
 */
package app.table;

public interface hT {}
