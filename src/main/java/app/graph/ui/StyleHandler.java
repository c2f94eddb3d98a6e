/*
 * The handler that a resizable box's configuration holds for its node, fill and edge style and as
 * its painter: applied to a realizer, it enters that realizer in its registry.
 */
package app.graph.ui;

import app.table.Registry;
import app.table.RealizerOwner;
import app.table.bT;
import app.table.ez;
import app.table.kh;
import app.table.km;

public class StyleHandler implements ez, kh, bT, km {
    private final Registry registry;

    public StyleHandler(Registry registry) {
        this.registry = registry;
    }

    public void apply(RealizerOwner realizer) {
        registry.add(realizer);
    }

    public Registry getRegistry() {
        return registry;
    }
}
