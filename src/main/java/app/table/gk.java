/*
 * Key type of a realizer configuration: the label style.
 */
package app.table;

public interface gk {}
