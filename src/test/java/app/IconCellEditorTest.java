/*
 * Checks that a Model turns URLs added through its option set into ImageEntry items in its list.
 * It also checks that the cell editor from EditorTest.table offers those items as a popup menu: a
 * chosen item becomes the cell value, and a cancelled popup leaves the value alone.
 */
package app;

import static org.junit.Assert.*;

import app.editor.EditorTest;
import app.editor.ImageEntry;
import app.editor.Model;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.*;
import javax.swing.event.PopupMenuListener;
import org.junit.Test;

public class IconCellEditorTest {
	/**
	 * Writes a PNG that is width pixels wide and one high to a temporary file, so an entry's image
	 * width tells which URL it came from.
	 */
	static URL png(int width) throws Exception {
		File file = File.createTempFile("img", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(width, 1, 1), "png", file);
		return file.toURI().toURL();
	}

	@Test
	public void modelCollectsImagesThatTheCellEditorOffers() throws Exception {
		URL one = png(1), two = png(2), unreadable = new File("no-such.png").toURI().toURL();
		List list = new ArrayList();
		Model model = new Model(list);
		// The repeated URL adds no second entry, so four adds give three items; the unreadable URL
		// still gets an entry, with a null image.
		for (URL url : new URL[] {one, two, one, unreadable}) model.getOptionSet().addFromUrl(url);
		assertEquals(3, list.size());
		assertEquals(2, ((ImageEntry) list.get(1)).getImage().getWidth(null));
		assertNull(((ImageEntry) list.get(2)).getImage());

		JTable table = EditorTest.table(model);
		JPopupMenu menu = EditorTest.edit(table);
		assertEquals(3, menu.getComponentCount());
		assertEquals(2, ((JMenuItem) menu.getComponent(1)).getIcon().getIconWidth());
		assertNull(((JMenuItem) menu.getComponent(2)).getIcon());
		assertEquals(table.getLocationOnScreen(), menu.getLocationOnScreen());
		EventQueue.invokeAndWait(() -> ((JMenuItem) menu.getComponent(1)).doClick());
		assertSame(list.get(1), table.getValueAt(0, 0));
		assertFalse(table.isEditing());

		JPopupMenu again = EditorTest.edit(table);
		EventQueue.invokeAndWait(() -> {
			for (PopupMenuListener l : again.getPopupMenuListeners()) l.popupMenuCanceled(null);
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		assertSame(list.get(1), table.getValueAt(0, 0));
		assertFalse(table.isEditing());
	}
}
