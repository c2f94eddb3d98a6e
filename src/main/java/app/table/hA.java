/*
 * Key type of a style configuration: the path calculator, which every style must have.
 */
package app.table;

public interface hA {}
