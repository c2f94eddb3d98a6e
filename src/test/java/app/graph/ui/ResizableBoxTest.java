/*
 * Checks ResizableBox through a subclass with fixed content sizes: registering, applying and
 * removing realizer configurations, padding and margins, fitting to content, copying and
 * streaming, and the updater a configuration holds. Box's calls string records invalidate and
 * repaint in order, so a test can see whether applying a config redrew the box.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import a.geom.Margins;
import a.geom.Size;
import a.io.UnsupportedVersionException;
import app.table.BoundsProvider;
import app.table.RealizerConfigRegistry;
import app.table.RealizerOwner;
import app.table.km;
import java.awt.geom.Rectangle2D;
import java.io.*;
import java.util.Map;
import org.junit.Test;

public class ResizableBoxTest {
    /** A box whose content asks for 120 by 60 and that records invalidate and repaint. */
    static class Box extends ResizableBox {
        String calls = "";
        Box() {}
        Box(ResizableBox prototype) { super(prototype); }
        public BoundsProvider getProvider() {
            return new BoundsProvider() {
                public Size getMinimumSize() { return new Size(120, 60); }
                public Size getMaximumSize() { return new Size(500, 500); }
            };
        }
        public void invalidate() { super.invalidate(); calls += "i"; }
        public void repaint() { super.repaint(); calls += "r"; }
    }

    /**
     * Arguments go left, right, top, bottom, the order of the Margins fields.
     */
    static void assertMargins(double l, double r, double t, double b, Margins m) {
        assertArrayEquals(new double[] {l, r, t, b}, new double[] {m.left, m.right, m.top, m.bottom}, 0);
    }

    @Test
    public void realizerConfigurationsRegisterApplyLookUpAndUnregister() {
        RealizerConfigRegistry registry = RealizerOwner.getRealizerFactory();
        registry.register("boxes", ResizableBox.createClassMap());
        Box box = new Box();
        box.calls = "";
        // Applying registers the box with the config's painter and invalidates, then repaints it
        // once; applying the same name again does neither.
        registry.applyConfig(box, "boxes");
        StyleHandler painter = (StyleHandler) registry.get("boxes", km.class);
        assertTrue(painter.getRegistry().contains(box));
        assertEquals("ir", box.calls);
        registry.applyConfig(box, "boxes");
        assertEquals("the same config again does nothing", "ir", box.calls);
        assertTrue(registry.getConfigNames().contains("boxes"));

        Map wrong = registry.createMap();
        wrong.put(km.class, "not a painter");
        try {
            // A map whose km entry is no painter throws ClassCastException and leaves the earlier
            // registration in place.
            registry.register("boxes", wrong);
            fail();
        } catch (ClassCastException expected) {
        }
        assertSame(painter, registry.get("boxes", km.class));

        // After unregister the name is gone, lookups give null and applying it throws
        // IllegalArgumentException.
        registry.unregister("boxes");
        assertFalse(registry.getConfigNames().contains("boxes"));
        assertNull(registry.get("boxes", km.class));
        try {
            registry.applyConfig(box, "boxes");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void paddingMarginsAndFitToContent() {
        Box box = new Box();
        box.setInnerPadding(new Margins(1, 2, 3, 4));
        // Insets are top, left, bottom, right, so 5, 6, 7, 8 become margins left 6, right 8, top
        // 5, bottom 7.
        box.setOuterMarginInsets(new java.awt.Insets(5, 6, 7, 8));
        assertMargins(1, 2, 3, 4, box.getInnerPadding());
        assertMargins(6, 8, 5, 7, box.getOuterMargin());

        box.setFitToContent(true);
        // Fitting takes the width of 120 from the content's minimum size; switching fit off leaves
        // the box 30 by 30.
        assertEquals(120, box.getWidth(), 0);
        assertEquals("each side only grows", 80, box.getHeight(), 0);
        assertEquals(new Rectangle2D.Double(0, 0, 120, 80), box.getBounds());
        box.setFitToContent(false);
        assertEquals(30, box.getWidth(), 0);
        assertEquals(30, box.getHeight(), 0);
    }

    @Test
    public void copyAndStreamCarryEveryField() throws Exception {
        Box prototype = new Box();
        prototype.setInnerPadding(new Margins(1, 2, 3, 4));
        prototype.setOuterMargin(new Margins(5, 6, 7, 8));
        prototype.setWidth(50);
        prototype.setAutoSize(false);
        prototype.setFitToContent(true);
        // Both the copy constructor and a stream round trip must carry every field; the width is
        // 120, not 50, because fit to content is on.
        for (ResizableBox copy : new ResizableBox[] {new Box(prototype), streamed(prototype, 0)}) {
            assertMargins(1, 2, 3, 4, copy.getInnerPadding());
            assertMargins(5, 6, 7, 8, copy.getOuterMargin());
            assertEquals(120, copy.getWidth(), 0);
            assertEquals(80, copy.getHeight(), 0);
            assertFalse(copy.isAutoSize());
            assertTrue(copy.isFitToContent());
        }
        try {
            // Rewriting the version byte to 1 makes readObject throw UnsupportedVersionException.
            streamed(prototype, 1);
            fail();
        } catch (UnsupportedVersionException expected) {
        }
    }

    /**
     * Writes the box, patches its version byte and reads the bytes back into a fresh ResizableBox.
     */
    static ResizableBox streamed(ResizableBox box, int version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        box.writeObject(out);
        out.close();
        byte[] data = bytes.toByteArray();
        // the version byte follows the stream header and the block-data marker and length
        data[6] = (byte) version;
        ResizableBox copy = new ResizableBox();
        copy.readObject(new ObjectInputStream(new ByteArrayInputStream(data)));
        return copy;
    }

    @Test
    public void updaterRunsOnEveryChangeAndGivesFitHandler() {
        RealizerConfigRegistry registry = RealizerOwner.getRealizerFactory();
        registry.register("fit", registry.createMap());
        ResizableBox box = new ResizableBox();
        // A box has no handler until a configuration is applied; after that it answers with a
        // FitHandler.
        assertNull(box.getHandler());
        registry.applyConfig(box, "fit");
        final int[] runs = {0};
        ResizableBox.getConfig(box).updater = realizer -> runs[0]++;
        assertTrue(box.getHandler() instanceof FitHandler);
        box.applyBounds(new Rectangle2D.Double(1, 2, 3, 4));
        box.setInnerPadding(new Margins(1, 1, 1, 1));
        box.setOuterMargin(new Margins(2, 2, 2, 2));
        // The bounds, padding and margin changes each run the updater once.
        assertEquals(3, runs[0]);
        box.getBounds();
        assertEquals("a dirty box updates before it answers its bounds", 4, runs[0]);
    }
}
