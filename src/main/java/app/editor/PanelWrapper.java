/*
 * The titled panel of an option group, enabled while any of its editors is enabled.
 */
package app.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

class PanelWrapper
{
	private final JPanel panel;
	private final List editors = new ArrayList();
	
	PanelWrapper(JPanel panel)
	{
		this.panel = panel;
	}
	
	void addEditor(LeafNode leaf)
	{
		editors.add(leaf);
		((Observable)leaf).addListener(EnabledProperty.ENABLED, event -> update());
		update();
	}
	
	private void update()
	{
		boolean enabled = false;
		for (Iterator it = editors.iterator(); it.hasNext();) {
			enabled |= ((LeafNode)it.next()).isEnabled();
		}
		panel.setEnabled(enabled);
	}
}
