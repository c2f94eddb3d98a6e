/*
 * Callbacks for vertex creation, deletion and movement, and for clearing everything at once.
 */
package app.table;

public interface GraphListener {

    void onCreated(Vertex v);

    void onDeleted(Vertex v);

    void onMoved(Vertex v);

    void onClear();
}
