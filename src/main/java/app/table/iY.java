/*
 * Key type of a style configuration: the item style.
 */
package app.table;

public interface iY {}
