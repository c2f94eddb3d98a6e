/*
 * The elements that were selected when the snapshot was taken: getBool answers true for them.
 */
package app.data;

import a.util.ObjectPredicate;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class SelectionSnapshot extends ObjectPredicate {
    private final Set selected;

    public SelectionSnapshot(Collection selection) {
        selected = new HashSet(selection);
    }

    public boolean getBool(Object o) {
        return selected.contains(o);
    }
}
