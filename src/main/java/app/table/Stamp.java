/*
 * A Symbol whose package-level paint simply forwards to render.
 */
package app.table;

import java.awt.Graphics2D;

class Stamp extends Symbol {

    void paint(Graphics2D g) {
        render(g);
    }
}
