/*
 * Key type of a style configuration: the renderer.
 */
package app.table;

public interface gf {}
