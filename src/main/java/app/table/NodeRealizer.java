/*
 * Measures and paints a node, plainly or as selected.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface NodeRealizer {

  Rectangle getBounds();

  void paint( Graphics2D gfx );

  void paintSelected( Graphics2D gfx );
}
