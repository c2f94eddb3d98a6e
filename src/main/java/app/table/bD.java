/*
 * Key type of a style configuration: the edge router.
 */
package app.table;

public interface bD {}
