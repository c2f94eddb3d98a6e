/*
 * Checks the style registry reached through Diagram: registering a handler map under a name,
 * looking handlers up, applying a style to a diagram, and removing the style. A second test shows
 * that registration is refused when one of two required entries is missing from the map.
 */
package app.table;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;

public class StyleRegistryTest {
    @Test
    public void styleConfigurationsRegisterApplyAndRemove() {
        StyleRegistry registry = Diagram.getStyleRegistry();
        Map handlers = registry.createDefaultHandlers();
        final StringBuilder calls = new StringBuilder();
        // Replaces the default entry for hc with a handler that only logs its call, so calls
        // records the order of handler use and the diagram's refresh.
        handlers.put(hc.class, (hc) diagram -> calls.append("zoom "));
        registry.register("plain", handlers);
        assertTrue(registry.lookup("plain", dX.class) instanceof DefaultBendHandler);
        assertTrue(registry.getStyleNames().contains("plain"));

        Diagram diagram = new Diagram() {
            public void refresh() {
                super.refresh();
                calls.append("refresh");
            }
        };
        registry.apply(diagram, "plain");
        assertEquals("zoom refresh", calls.toString());
        // Applying the same style again must run no handler and no refresh.
        registry.apply(diagram, "plain");
        assertEquals("the same config again does nothing", "zoom refresh", calls.toString());

        // After removal, both getStyleNames and apply must treat the name as unknown; apply throws
        // IllegalArgumentException.
        registry.remove("plain");
        assertFalse(registry.getStyleNames().contains("plain"));
        try {
            registry.apply(diagram, "plain");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aStyleNeedsPathCalculatorAndBendHandler() {
        StyleRegistry registry = Diagram.getStyleRegistry();
        // For each of the two keys, a map that lacks it must be rejected.
        for (Class key : new Class[] {hA.class, dX.class}) {
            Map handlers = registry.createDefaultHandlers();
            handlers.remove(key);
            try {
                registry.register("incomplete", handlers);
                fail();
            } catch (IllegalArgumentException expected) {
            }
            // A rejected register must leave no style under that name, so lookup gives null.
            assertNull(registry.lookup("incomplete", dX.class));
        }
    }
}
