/*
 * Builds option forms with PropertyKeys.createEditor and drives their Swing controls directly,
 * checking labels, tooltips, help actions, inline enabling, card pages, layout weights, value
 * commits with range checks, and enable dependencies. It also provides the table and edit helpers
 * that IconCellEditorTest uses: a one-cell table shown in a frame that edits through
 * OptionCellEditor, and a way to start an edit and fetch the popup it opens.
 */
package app.editor;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.*;
import javax.swing.border.TitledBorder;
import javax.swing.event.PopupMenuListener;
import org.junit.Test;

public class EditorTest {
	/**
	 * Lists every component below c depth first, each parent before its children, casting each
	 * child to Container, which every JComponent is.
	 */
	static List<Component> all(Container c) {
		List<Component> l = new ArrayList<>();
		for (Component k : c.getComponents()) {
			l.add(k);
			l.addAll(all((Container) k));
		}
		return l;
	}

	static JLabel label(JComponent form, String text) {
		for (Component c : all(form))
			if (c instanceof JLabel && text.equals(((JLabel) c).getText())) return (JLabel) c;
		return null;
	}

	static Component editor(JComponent form, String text) {
		return label(form, text).getLabelFor();
	}

	static void enter(JComponent form, String label, String text) {
		JTextField f = (JTextField) editor(form, label);
		f.setText(text);
		// Calls each key listener with a synthetic Enter press instead of posting the event, so
		// the commit has happened when enter returns.
		for (KeyListener l : f.getKeyListeners()) l.keyPressed(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
	}

	/**
	 * Puts the options on a card named card in group g; the MODE enum is also in group g, and its
	 * selected value picks the card that shows.
	 */
	static void page(String card, Option... options) {
		Item page = new Item();
		page.setAttribute(PropertyKeys.GROUP_KEY, "g");
		page.setAttribute(PropertyKeys.CARD_KEY, card);
		for (Option o : options) page.addOption(o);
	}

	@Test
	public void form() {
		LayoutOptionSet set = new LayoutOptionSet("M");
		set.addDouble("A", 1);
		Item titled = new Item();
		titled.setAttribute("OptionGroup.title", "T");
		titled.addOption(set.addBoolean("B", true)).setAttribute("DefaultEditorFactory.inlineEnabledEditorState", true);
		set.addEnum("MODE", new String[] {"X", "Y"}, 0).setAttribute(PropertyKeys.GROUP_KEY, "g");
		Option cx = set.addInteger("CX", 1, 0, 9);
		page("X", set.addDouble("CZ", 0), cx);
		page("Y", set.addDouble("CY", 2));
		set.addDouble("W", 3).setAttribute(PropertyKeys.WEIGHT_KEY, 2.5);
		set.add(new Separator("S"));
		int[] runs = {0};
		Map m = new HashMap();
		m.put("M.GROUP.T", "Title");
		m.put("A", "Label A");
		m.put("A.TOOLTIP", "tip");
		m.put("A.ONLINE_HELP.URL", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				runs[0]++;
			}
		});
		// The settings map supplies texts by key: the group title, A's label and tooltip, and
		// under A.ONLINE_HELP.URL an action that a click on A's label runs.
		JComponent form = new PropertyKeys(new Settings(m)).createEditor(set);
		JLabel a = label(form, "Label A");
		assertEquals("tip", a.getToolTipText());
		assertEquals("tip", ((JComponent) a.getLabelFor()).getToolTipText());
		a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		assertEquals(1, runs[0]);

		// B's title comes from M.GROUP.T on the border two levels above its label; clicking the
		// checkbox first in B's row disables both label and editor.
		JLabel b = label(form, "B");
		assertEquals("Title", ((TitledBorder) ((JComponent) b.getParent().getParent()).getBorder()).getTitle());
		((JCheckBox) b.getParent().getComponent(0)).doClick();
		assertFalse(b.isEnabled() || editor(form, "B").isEnabled());

		Component x = editor(form, "CX"), y = editor(form, "CY");
		assertTrue(x.getParent().isVisible() && !y.getParent().isVisible());
		List<Component> onPage = Arrays.asList(x.getParent().getComponents());
		// The page lists CX before CZ although page received CZ first, since CX was added to the
		// set earlier.
		assertTrue(onPage.indexOf(x) < onPage.indexOf(editor(form, "CZ")));
		((JComboBox) editor(form, "MODE")).setSelectedItem("Y");
		assertTrue(!x.getParent().isVisible() && y.getParent().isVisible());

		GridBagLayout grid = (GridBagLayout) form.getLayout();
		// WEIGHT_KEY becomes the editor's vertical weight; every separator gets a vertical weight
		// of 10.
		assertEquals(2.5, grid.getConstraints(editor(form, "W")).weighty, 0);
		for (Component c : all(form))
			if (c instanceof JSeparator) assertEquals(10, grid.getConstraints(c).weighty, 0);
	}

	@Test
	public void values() throws Exception {
		LayoutOptionSet set = new LayoutOptionSet("");
		set.addDouble("D", 5).setAttribute(LayoutOptionKeys.MIN_VALUE, 4.0);
		set.addInteger("I", 5, 0, 9);
		set.addBoolean("B", false);
		set.addEnum("E", new String[] {"p", "q"}, 0);
		set.add(new Option("S", "a"));
		JComponent form = new PropertyKeys(new Settings("editor.properties")).createEditor(set);
		// 6 is accepted; 3 is below D's minimum of 4, so it is rejected and the field is rewritten
		// with the stored 6.0.
		enter(form, "D", "6");
		enter(form, "D", "3");
		assertEquals(6, set.getDouble("D"), 0);
		assertEquals("6.0", ((JTextField) editor(form, "D")).getText());
		// Count is the label editor.properties gives option I; 12 and -1 lie outside 0 to 9 and x
		// is no number, so 7 stays.
		enter(form, "Count", "7");
		enter(form, "Count", "12");
		enter(form, "Count", "-1");
		enter(form, "Count", "x");
		assertEquals(7, set.getInteger("I"));
		((JCheckBox) editor(form, "B")).doClick();
		assertTrue(set.getBoolean("B"));
		((JComboBox) editor(form, "E")).setSelectedItem("q");
		assertEquals("q", set.getString("E"));
		enter(form, "S", "b");
		assertEquals("b", set.getString("S"));
	}

	@Test
	public void dependency() {
		LayoutOptionSet set = new LayoutOptionSet("");
		Option source = set.addEnum("SRC", new String[] {"P", "Q"}, 1);
		Option target = set.addDouble("T", 1);
		new DependencyBinder(set).enableWhen(source, "P", target);
		// With null settings the labels show the option names; T starts disabled because SRC
		// starts at Q, and follows each later change.
		JComponent form = new PropertyKeys(null).createEditor(set);
		JComboBox box = (JComboBox) editor(form, "SRC");
		assertFalse(editor(form, "T").isEnabled() || label(form, "T").isEnabled());
		box.setSelectedItem("P");
		assertTrue(editor(form, "T").isEnabled() && label(form, "T").isEnabled());
		box.setSelectedItem("Q");
		assertFalse(editor(form, "T").isEnabled());
	}

	public static JTable table(Model model) throws Exception {
		// The cell starts as old so tests can tell whether an edit replaced it; the frame gives
		// the table a screen location for the popup.
		JTable t = new JTable(new Object[][] {{"old"}}, new Object[] {"c"});
		t.getColumnModel().getColumn(0).setCellEditor(new OptionCellEditor(model, null));
		EventQueue.invokeAndWait(() -> {
			JFrame f = new JFrame();
			f.add(t);
			f.pack();
			f.setVisible(true);
		});
		return t;
	}

	public static JPopupMenu edit(JTable t) throws Exception {
		EventQueue.invokeAndWait(() -> t.editCellAt(0, 0));
		// The empty task runs after the events that the edit queued, so the popup is open and
		// heads the menu selection path.
		EventQueue.invokeAndWait(() -> {});
		return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
	}

	@Test
	public void emptyModelWithoutBrowseAttributeThrowsNothing() throws Exception {
		List<Throwable> thrown = new ArrayList<>();
		// Exceptions on the event thread reach the default handler, so they are collected here;
		// the handler is reset before asserting.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		JTable table = table(new Model(new ArrayList()));
		EventQueue.invokeAndWait(() -> table.editCellAt(0, 0));
		EventQueue.invokeAndWait(() -> {});
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals(Collections.emptyList(), thrown);
	}

	static JFileChooser chooser() throws Exception {
		// Polls every 50 ms for a visible dialog and takes its first content component as the
		// chooser; with no dialog it loops until the test times out.
		while (true) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isVisible() && w instanceof JDialog) return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
		}
	}

	@Test(timeout = 30000)
	public void browse() throws Exception {
		File file = File.createTempFile("img", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(3, 2, 1), "png", file);
		List items = new ArrayList();
		Model model = new Model(items);
		model.setAttribute("IconOptionItem.ALLOW_BROWSE", true);
		JTable table = table(model);
		// invokeLater, because editing opens a modal file dialog that would block invokeAndWait.
		EventQueue.invokeLater(() -> table.editCellAt(0, 0));
		EventQueue.invokeAndWait(chooser()::cancelSelection);
		while (table.isEditing()) Thread.sleep(20);
		assertEquals("old", table.getValueAt(0, 0));
		EventQueue.invokeLater(() -> table.editCellAt(0, 0));
		JFileChooser c = chooser();
		EventQueue.invokeAndWait(() -> {
			c.setSelectedFile(file);
			c.approveSelection();
		});
		while (table.isEditing()) Thread.sleep(20);
		// Approving stores an ImageEntry for the chosen file in the cell and adds it to the
		// model's list.
		ImageEntry entry = (ImageEntry) table.getValueAt(0, 0);
		assertEquals(file.toURI().toURL(), entry.getUrl());
		assertEquals(3, entry.getImage().getWidth(null));
		assertEquals(1, items.size());
	}
}
