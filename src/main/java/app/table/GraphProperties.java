/*
 * The data providers of a graph, registered by key, and the elements selected in it.
 */
package app.table;

import java.util.Collection;

public interface GraphProperties {
    Object getDataProvider(Object key);

    /**
     * Registers the provider under the key, replacing any provider registered there before.
     */
    void addDataProvider(Object key, Object provider);

    void removeDataProvider(Object key);

    /**
     * The selected nodes and edges.
     */
    Collection getSelection();
}
