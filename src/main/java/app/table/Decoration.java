/*
 * A Context that wraps another: its painting draws the wrapped context's shadow, blurred with
 * BlurKernels and set off down and right, then the wrapped context, then paintDecoration. One made
 * without a context serves as the pattern that wrap copies around a context.
 */
package app.table;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;

public abstract class Decoration implements Context {

    static final int BLUR_LEVEL = 3;

    static final int SHADOW_OFFSET = 4;

    private final Context context;

    protected Decoration() {
        this(null);
    }

    protected Decoration(Context ctx) {
        this.context = ctx;
    }

    /**
     * Returns a decoration of this kind around the given context.
     */
    public abstract Context wrap(Context ctx);

    protected abstract void paintDecoration(Graphics2D g);

    public Rectangle getBounds() {
        Rectangle r = new Rectangle(context.getBounds());
        Rectangle shadow = new Rectangle(r);
        shadow.translate(SHADOW_OFFSET, SHADOW_OFFSET);
        shadow.grow(pad() / 2, pad() / 2);
        r.add(shadow);
        return r;
    }

    public void paint(Graphics2D g) {
        Rectangle r = context.getBounds();
        int pad = pad();
        BufferedImage shadow = new BufferedImage(r.width + 2 * pad, r.height + 2 * pad,
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D sg = shadow.createGraphics();
        sg.translate(pad - r.x, pad - r.y);
        context.paint(sg);
        // keeps the context's coverage and turns it into a half-transparent black silhouette
        sg.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_IN, 0.5f));
        sg.setColor(Color.BLACK);
        sg.fillRect(r.x - pad, r.y - pad, shadow.getWidth(), shadow.getHeight());
        sg.dispose();
        ConvolveOp[] blur = BlurKernels.separableKernels[BLUR_LEVEL];
        shadow = blur[1].filter(blur[0].filter(shadow, null), null);
        g.drawImage(shadow, r.x - pad + SHADOW_OFFSET, r.y - pad + SHADOW_OFFSET, null);
        context.paint(g);
        paintDecoration(g);
    }

    /**
     * The margin the shadow image keeps around the context: the blur spreads half a kernel and
     * the convolution clears another half at the image's edge.
     */
    private static int pad() {
        return BlurKernels.separableKernels[BLUR_LEVEL][0].getKernel().getWidth();
    }
}
