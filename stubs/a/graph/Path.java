/*
 * Stand-in for the outside base library's path: an ordered list of graph elements.
 */
package a.graph;

import java.util.ArrayList;

public class Path extends ArrayList {
}
