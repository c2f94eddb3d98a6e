/*
 * A predicate that accepts an object only when it is an Element the owning StyleOwner accepts;
 * null and non-Element objects yield false.
 */
package app.table;

import a.graph.Element;
import a.util.ObjectPredicate;

class ProbeFilter extends ObjectPredicate {

    private final StyleOwner owner;

    ProbeFilter(StyleOwner owner) {
        this.owner = owner;
    }

    public boolean getBool(Object o) {
        if (o instanceof Element) {
            Element e = (Element) o;

            return owner.accepts(e);
        }

        return false;
    }
}
