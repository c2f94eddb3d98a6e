/*
 * Keeps a row's inline enable box ticked while its editor is enabled, whoever changes it.
 */
package app.editor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;

class EnabledListener implements PropertyChangeListener
{
	private final JCheckBox checkBox;
	private final LeafNode leaf;
	
	EnabledListener(OptionPanelBuilder builder, CheckBoxHandler handler, JCheckBox checkBox, LeafNode leaf)
	{
		this.checkBox = checkBox;
		this.leaf = leaf;
	}
	
	public void propertyChange(PropertyChangeEvent event)
	{
		checkBox.setSelected(leaf.isEnabled());
	}
}
