/*
 * One card group of a form: its page items, the editors of the options that pick the page, and
 * the card panel. finish shows the page named by the picking option's value and follows each
 * change of it.
 */
package app.editor;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

class GroupEntry
{
	private final List items = new ArrayList();
	private final List leaves = new ArrayList();
	private JPanel panel;
	
	void add(Item item)
	{
		if (!items.contains(item)) {
			items.add(item);
		}
	}
	
	void add(LeafNode leaf)
	{
		leaves.add(leaf);
	}
	
	Iterator getItems()
	{
		return items.iterator();
	}
	
	void setPanel(JPanel panel)
	{
		this.panel = panel;
	}
	
	void finish()
	{
		for (Iterator it = leaves.iterator(); it.hasNext();) {
			LeafNode leaf = (LeafNode)it.next();
			show(leaf);
			((Observable)leaf).addListener(Observable.VALUE, event -> show(leaf));
		}
	}
	
	private void show(LeafNode leaf)
	{
		((CardLayout)panel.getLayout()).show(panel, String.valueOf(leaf.getValue()));
	}
}
