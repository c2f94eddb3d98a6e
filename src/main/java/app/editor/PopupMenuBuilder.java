/*
 * Builds the popup menu of an OptionCellEditor: one item per image entry of the model, which
 * commits that entry, and a browse item when the model allows browsing. Cancelling the menu
 * cancels the edit. showAt browses for an image file, adds it to the model's ImageSource and
 * commits its entry.
 */
package app.editor;

import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuBuilder
{
	private final Model model;
	private final JTable table;
	private final Settings settings;
	private EditingSession editor;
	
	PopupMenuBuilder(Model model, JTable table, Rectangle cellRect, Settings settings)
	{
		this.model = model;
		this.table = table;
		this.settings = settings;
	}
	
	void setEditor(EditingSession editor)
	{
		this.editor = editor;
	}
	
	JPopupMenu build()
	{
		JPopupMenu menu = new JPopupMenu();
		for (Iterator it = model.getOptionSet().getItems().iterator(); it.hasNext();) {
			ImageEntry entry = (ImageEntry)it.next();
			JMenuItem item = new JMenuItem(entry.getImage() != null ? new ImageIcon(entry.getImage()) : null);
			item.addActionListener(event -> editor.commitValue(menu, entry));
			menu.add(item);
		}
		if (model.canBrowse()) {
			menu.addSeparator();
			JMenuItem browse = new JMenuItem(settings != null ? settings.getString("IconOptionItem.BROWSE") : "Browse...");
			browse.addActionListener(event -> showAt(menu));
			menu.add(browse);
		}
		menu.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent event)
			{
			}
			
			public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
			{
			}
			
			public void popupMenuCanceled(PopupMenuEvent event)
			{
				editor.cancelEdit();
			}
		});
		return menu;
	}
	
	/**
	 * menu is the popup to hide on commit, or null when browsing without one.
	 */
	void showAt(JPopupMenu menu)
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(table) != JFileChooser.APPROVE_OPTION) {
			editor.cancelEdit();
			return;
		}
		URL url;
		try {
			url = chooser.getSelectedFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
		model.getOptionSet().addFromUrl(url);
		ImageEntry added = new ImageEntry(null, url);
		for (Iterator it = model.getOptionSet().getItems().iterator(); it.hasNext();) {
			Object entry = it.next();
			if (entry.equals(added)) {
				added = (ImageEntry)entry;
			}
		}
		editor.commitValue(menu, added);
	}
}
