/*
 * Checks that a DelegatingBox copied from a configured owner passes margin and auto-size changes
 * to the owner, and that it reports the owner's bounds and the owner provider's limits of 120 wide
 * and 500 high. A box with no owner, or whose owner has no handler, ignores margins and reports
 * empty bounds, a zero minimum and a Double.MAX_VALUE maximum.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import a.geom.Margins;
import app.table.RealizerConfigRegistry;
import app.table.RealizerOwner;
import java.awt.geom.Rectangle2D;
import org.junit.Test;

public class DelegatingBoxTest {
    @Test
    public void forwardsToTheOwnersHandlerAndProvider() {
        RealizerConfigRegistry registry = RealizerOwner.getRealizerFactory();
        registry.register("delegate", registry.createMap());
        ResizableBoxTest.Box owner = new ResizableBoxTest.Box();
        registry.applyConfig(owner, "delegate");
        // A no-op updater, so changes to the owner run no update work.
        ResizableBox.getConfig(owner).updater = realizer -> { };
        owner.setFrame(3, 4, 0, 0);
        owner.setWidth(50);
        DelegatingBox box = (DelegatingBox) new DelegatingBox().copy(owner);

        box.setOuterMargin(new Margins(1, 2, 3, 4));
        ResizableBoxTest.assertMargins(1, 2, 3, 4, owner.getOuterMargin());
        ResizableBoxTest.assertMargins(1, 2, 3, 4, box.getOuterMargin());
        box.setAutoSize(false);
        assertFalse(owner.isAutoSize());
        assertEquals(new Rectangle2D.Double(3, 4, 50, 80), box.getBounds());
        assertEquals(120, box.getMinimumSize().getWidth(), 0);
        assertEquals(500, box.getMaximumSize().getHeight(), 0);
    }

    @Test
    public void neutralWithoutOwnerOrHandler() {
        // The second box's owner never had a configuration applied, so it has no handler.
        for (DelegatingBox box : new DelegatingBox[] {new DelegatingBox(), new DelegatingBox(new ResizableBox())}) {
            box.setOuterMargin(new Margins(1, 1, 1, 1));
            ResizableBoxTest.assertMargins(0, 0, 0, 0, box.getOuterMargin());
            assertFalse(box.isAutoSize());
            assertTrue(box.getBounds().isEmpty());
            assertEquals(0, box.getMinimumSize().getWidth(), 0);
            assertEquals(Double.MAX_VALUE, box.getMaximumSize().getWidth(), 0);
        }
    }
}
