/*
 * A Decoration whose wrap returns another ShadowDecoration around the given context and whose
 * painting draws nothing.
 */
package app.table;

import java.awt.Graphics2D;

final class ShadowDecoration extends Decoration {

    ShadowDecoration() {
    }

    ShadowDecoration(Context ctx) {
        super(ctx);
    }

    public Context wrap(Context ctx) {
        return new ShadowDecoration(ctx);
    }

    protected void paintDecoration(Graphics2D g) {
    }
}
