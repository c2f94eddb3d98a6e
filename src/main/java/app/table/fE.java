/*
 * Key type of a style configuration: the font style.
 */
package app.table;

public interface fE {}
