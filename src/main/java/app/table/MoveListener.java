/*
 * Hears from a node each time the node is refreshed after it moved or changed.
 */
package app.table;

public interface MoveListener {

  void nodeMoved( Node node );
}
