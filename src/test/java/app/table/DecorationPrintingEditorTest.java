/*
 * Tests three UI pieces by their pixels and Swing state: a shadow decoration wrapped around a
 * painted context, printing a panel through a printer job that can decline, and an inline text
 * editor over a label. Each test drives the code under test directly. It then checks the rendered
 * image, the recorded property events, or the label's text and visibility.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.*;
import org.junit.Test;
import print.ImagePrinterJob;

public class DecorationPrintingEditorTest {

  @Test public void shadowDecorationPaintsContextAndBlurredShadow() {
    Context box = new Context() {
      public Rectangle getBounds() { return new Rectangle(20, 20, 40, 30); }
      public void paint(Graphics2D g) { g.setColor(Color.RED); g.fill(getBounds()); }
    };
    BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    new ShadowDecoration().wrap(box).paint(g);
    g.dispose();
    // The red box spans x 20 to 59 and y 20 to 49, so (59, 40) is its last column and must keep
    // the context's own colour.
    assertEquals(Color.RED.getRGB(), img.getRGB(59, 40));
    // Shifting right by 24 keeps only the alpha byte. x 61 lies just right of the box and x 65
    // lies farther out, so the shadow must fade with distance but still reach x 65.
    int inner = img.getRGB(61, 40) >>> 24, edge = img.getRGB(65, 40) >>> 24;
    assertTrue(inner > edge && edge > 0);
    // The low 24 bits are the colour, so the shadow is black and only its alpha varies.
    assertEquals(0, img.getRGB(61, 40) & 0xffffff);
    // Ten pixels past the box's right edge the pixel is fully transparent, so the blur has ended,
    // and two rows above the top edge nothing is drawn.
    assertEquals(0, img.getRGB(70, 40));
    assertEquals(0, img.getRGB(40, 18));
  }

  @Test public void printingGoesThroughDialogAndFinishesOnEventThread() throws Exception {
    Panel panel = new Panel();
    panel.setBackground(Color.BLUE);
    panel.setSize(100, 50);
    List<Object> heard = new ArrayList<>();
    panel.addPropertyChangeListener("printed",
        e -> heard.add(SwingUtilities.isEventDispatchThread() ? e.getNewValue() : "off EDT"));
    Printing printing = new Printing();
    // The cast assumes the job for this printer is an ImagePrinterJob, whose pages list and answer
    // flag the test reads and sets.
    ImagePrinterJob job = (ImagePrinterJob) Printer.getPrinterJob(Printing.getPrinter(printing));
    printing.print(panel);
    // Event-thread tasks run in order, so waiting on an empty one lets any work that print queued
    // there finish first.
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(List.of(job), heard);
    assertEquals(1, job.pages.size());
    BufferedImage page = job.pages.get(0);
    // The 100 by 50 panel must cover x 72 to 171 and y 72 to 121 of the page, with white just
    // outside on both sides.
    assertEquals(Color.BLUE.getRGB(), page.getRGB(72, 72));
    assertEquals(Color.BLUE.getRGB(), page.getRGB(171, 121));
    assertEquals(Color.WHITE.getRGB(), page.getRGB(172, 100));
    assertEquals(Color.WHITE.getRGB(), page.getRGB(71, 100));

    // With the dialog answer set to false, no page may be added and no printed event may fire.
    job.answer = false;
    printing.print(panel);
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(1, job.pages.size());
    assertEquals(1, heard.size());
  }

  @Test public void inlineEditorGrowsAndCommitsOrCancels() throws Exception {
    // All Swing components are built and used on the event dispatch thread.
    SwingUtilities.invokeAndWait(() -> {
      JLabel label = new JLabel("name");
      InlineTextEditor editor = new InlineTextEditor(label);
      JTextArea area = editor.getTextArea();
      JFrame frame = new JFrame();
      frame.setLayout(new FlowLayout());
      frame.add(label);
      frame.add(area);
      editor.start();
      frame.pack();
      int width = area.getWidth();
      area.replaceSelection(" and more");
      // Inserting text marks the area invalid, and after frame.validate it must be wider than
      // before.
      assertFalse(area.isValid());
      frame.validate();
      assertTrue(area.getWidth() > width);
      area.setCaretPosition(0);
      assertFalse(area.isValid());
      key(area, KeyEvent.VK_ENTER);
      assertEquals("name and more", label.getText());
      assertTrue(label.isVisible() && !area.isVisible());
      editor.start();
      area.replaceSelection("!");
      key(area, KeyEvent.VK_ESCAPE);
      assertEquals("name and more", label.getText());
      assertTrue(label.isVisible() && !area.isVisible());
      frame.dispose();
    });
  }

  /**
   * Presses a key by running the action its keystroke maps to in the area's input and action maps.
   * The assertion fails when no action is bound or the action is disabled.
   */
  private static void key(JTextArea area, int code) {
    KeyStroke ks = KeyStroke.getKeyStroke(code, 0);
    KeyEvent e = new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    assertTrue(SwingUtilities.notifyAction(area.getActionMap().get(area.getInputMap().get(ks)), ks, e, area, 0));
  }
}
