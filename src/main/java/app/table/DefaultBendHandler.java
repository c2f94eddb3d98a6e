/*
 * The bend handler that every style gets unless its map names another one.
 */
package app.table;

public class DefaultBendHandler implements dX {
}
