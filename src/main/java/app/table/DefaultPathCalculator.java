/*
 * The path calculator that every style gets unless its map names another one.
 */
package app.table;

public class DefaultPathCalculator implements hA {
}
