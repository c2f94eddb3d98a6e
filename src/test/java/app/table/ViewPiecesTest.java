/*
 * Tests several small view pieces: a tick-driven node mover, a border style drawn over a delegate,
 * a realizer that turns another realizer, path points that append and copy coordinates, a scalar
 * value holder, and a style owner that filters graph elements. The painting tests render into a
 * 200 by 200 RGB image through paint and read pixels back.
 */
package app.table;

import static org.junit.Assert.*;

import a.geom.Point2;
import a.geometry.BoundingBox;
import a.graph.Edge;
import a.graph.LayoutGraph;
import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.function.Consumer;
import org.junit.Test;

public class ViewPiecesTest {

  /**
   * Shifts the origin by (dx, dy) before painting so that shapes at small negative coordinates
   * still land in the image. A new TYPE_INT_RGB image starts all black, and the graphics draws
   * white by default.
   */
  static BufferedImage paint(int dx, int dy, Consumer<Graphics2D> painter) {
    BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.translate(dx, dy);
    painter.accept(g);
    g.dispose();
    return img;
  }

  @Test
  public void nodeMoverStepsItsNode() {
    Node node = new Node(10, 20);
    NodeMover mover = new NodeMover(node, 15, 26);
    DefaultMoveListener target = (DefaultMoveListener) mover.getListener();
    ActionEvent tick = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "tick");
    // Direction (3, 4) is used as the unit vector (0.6, 0.8). Each tick moves the node by a step
    // of length √5, since 1.341641² + 1.788854² = 5.
    mover.setDirection(3, 4);
    mover.start();
    mover.actionPerformed(tick);
    mover.actionPerformed(tick);
    Point2D p = node.getPosition();
    assertEquals(10 + 2 * 1.341641, p.getX(), 1e-5);
    assertEquals(20 + 2 * 1.788854, p.getY(), 1e-5);
    // The target keeps the offset (5, 6) from the node that the constructor set up (15 − 10, 26 −
    // 20), seen both through the mover and through its default listener.
    assertEquals(p.getX() + 5, mover.getTargetPoint().getX(), 1e-9);
    assertEquals(p.getY() + 6, target.getTarget().getY(), 1e-9);

    // Held in an array so the lambda can change the count.
    int[] calls = {0};
    mover.setListener(n -> calls[0]++);
    mover.start();
    mover.start();
    mover.actionPerformed(tick);
    assertEquals(3, calls[0]);
    mover.stop();
    p = node.getPosition();
    mover.setDirection(0, 0);
    mover.actionPerformed(tick);
    // After stop, a tick must neither notify the listener nor move the node.
    assertEquals(3, calls[0]);
    assertEquals(p, node.getPosition());
  }

  @Test
  public void borderStyleOutlinesOverItsDelegate() {
    DiagramItem item = new DiagramItem() {
      public BoundingBox getBoundingBox() { return new BoundingBox(0, 0, 20, 10); }
      public DebugFlags getFlags() { return null; }
    };
    // The delegate clears a 36 by 26 area around the 20 by 10 item to the red background, so any
    // black pixel afterwards comes from the border.
    BorderStyle2 style = new BorderStyle2((i, g) -> g.clearRect(-8, -8, 36, 26));
    // black pixels at the top middle, the top left corner and the cross's top tick
    byte[] kinds = {BorderStyle2.CROSS, BorderStyle2.RECTANGLE, BorderStyle2.ROUNDED};
    String[] black = {"001", "110", "100"};
    for (int k = 0; k < 3; k++) {
      style.setStyle(kinds[k]);
      Stroke wide = new BasicStroke(5);
      BufferedImage img = paint(10, 10, g -> {
        g.setBackground(Color.RED);
        g.setColor(Color.BLUE);
        g.setStroke(wide);
        style.draw(item, g);
        // draw must leave the caller's colour and stroke as they were.
        assertEquals(Color.BLUE, g.getColor());
        assertSame(wide, g.getStroke());
      });
      // Image coordinates are item coordinates plus 10. So (20, 7) is item (10, −3) above the top
      // edge, (7, 7) is (−3, −3) beyond the corner, and (20, 4) is (10, −6).
      int[][] at = {{20, 7}, {7, 7}, {20, 4}};
      for (int i = 0; i < 3; i++) {
        int rgb = img.getRGB(at[i][0], at[i][1]) & 0xffffff;
        assertEquals(k + ":" + i, black[k].charAt(i) == '1' ? 0 : 0xff0000, rgb);
      }
    }
    // Byte 3 is rejected, and the style stays the last one set.
    assertThrows(IllegalArgumentException.class, () -> style.setStyle((byte) 3));
    assertEquals(BorderStyle2.ROUNDED, style.getStyle());
  }

  @Test
  public void rotatedRealizerTurnsBoundsAndPaint() {
    NodeRealizer inner = new NodeRealizer() {
      public Rectangle getBounds() { return new Rectangle(100, 50, 40, 20); }
      public void paint(Graphics2D g) { g.fillRect(100, 50, 20, 20); }  // left half only
      public void paintSelected(Graphics2D g) { paint(g); }
    };
    RotatedNodeRealizer turned = new RotatedNodeRealizer(inner, false);
    turned.getDirection().set(0, 1);
    // Turning by direction (0, 1) swaps the sides about the centre (120, 60). That gives x = 120 −
    // 10 = 110 and y = 60 − 20 = 40, with size 20 by 40.
    assertEquals(new Rectangle(110, 40, 20, 40), turned.getBounds());
    BufferedImage img = paint(0, 0, turned::paint);
    // The filled left half ends up on top: y 40 to 60 is painted white and y 60 to 80 stays black.
    assertEquals(-1, img.getRGB(115, 45));
    assertEquals(0xff000000, img.getRGB(115, 75));

    RotatedNodeRealizer normal = new RotatedNodeRealizer(inner, true);
    normal.getDirection().set(1, 1);
    Rectangle b = new Rectangle(normal.getBounds());
    normal.getDirection().set(-1, -1);
    // When normalizing, the opposite directions (1, 1) and (−1, −1) give the same bounds.
    assertEquals(b, normal.getBounds());
    // (-1, 0) folds to no turn with normalize, and to a half turn without
    normal.getDirection().set(-1, 0);
    turned.getDirection().set(-1, 0);
    img = paint(0, 0, normal::paint);
    // Unturned, the fill stays on the left half; the half turn below moves it to the right.
    assertEquals(-1, img.getRGB(105, 60));
    assertEquals(0xff000000, img.getRGB(135, 60));
    img = paint(0, 0, turned::paint);
    assertEquals(0xff000000, img.getRGB(105, 60));
    assertEquals(-1, img.getRGB(135, 60));
  }

  static PathPoint point(double x, double y, int kind) {
    PathPoint p = new PathPoint();
    p.x = x;
    p.y = y;
    p.kind = (byte) kind;
    return p;
  }

  @Test
  public void pathPointsAppendAndCopyAndScalarKeepsItsValue() {
    PointBase move = point(1, 2, PathIterator.SEG_MOVETO);
    PathPoint line = point(4, 6, PathIterator.SEG_LINETO);
    GeneralPath path = new GeneralPath();
    move.appendTo(path);
    line.appendTo(path);
    PathIterator it = path.getPathIterator(null);
    double[] c = new double[6];
    assertEquals(PathIterator.SEG_MOVETO, it.currentSegment(c));
    assertArrayEquals(new double[] {1, 2}, Arrays.copyOf(c, 2), 0);
    it.next();
    assertEquals(PathIterator.SEG_LINETO, it.currentSegment(c));
    assertArrayEquals(new double[] {4, 6}, Arrays.copyOf(c, 2), 0);
    it.next();
    assertTrue(it.isDone());

    AffineTransform t = new AffineTransform(2, 0, 0, 2, 10, 20);
    float[] f = new float[2];
    double[] d = new double[2];
    // The transform doubles and then shifts by (10, 20): (4, 6) becomes (18, 32) and (1, 2)
    // becomes (12, 24). Each copy returns the point's segment kind.
    assertEquals(PathIterator.SEG_LINETO, line.copyTransformed(f, t));
    assertArrayEquals(new float[] {18, 32}, f, 0);
    // The cast is needed because copyTransformedD is called on PathPoint while move is declared as
    // PointBase.
    assertEquals(PathIterator.SEG_MOVETO, ((PathPoint) move).copyTransformedD(d, t));
    assertArrayEquals(new double[] {12, 24}, d, 0);
    // copyCoordsF copies the raw coordinates without any transform.
    assertEquals(PathIterator.SEG_LINETO, line.copyCoordsF(f));
    assertArrayEquals(new float[] {4, 6}, f, 0);

    Scalar s = new Scalar(2.5);
    s.setValue(7);
    // setValue must leave the scalar at the value it was built with, 2.5.
    assertEquals(2.5, s.getValue(), 0);
  }

  @Test
  public void styleOwnerPicksOnlyElementsItAccepts() {
    LayoutGraph g = new LayoutGraph();
    a.graph.Node a = g.createNode(), b = g.createNode();
    Edge e = g.createEdge(a, b);
    a.graph.Node foreign = new LayoutGraph().createNode();
    StyleOwner owner = new StyleOwner(g);
    // select keeps, in input order, only the elements of g, dropping null, a node of another graph
    // and the string.
    assertEquals(Arrays.asList(a, e, b), owner.select(Arrays.asList(a, null, foreign, "a", e, b)));
    g.remove(b);
    // Removing b also removes its edge e, so of the three only a still belongs to g.
    assertEquals(Arrays.asList(a), owner.select(Arrays.asList(a, b, e)));
  }
}
