/*
 * The inline enable box of a form row: ticking or unticking it enables or disables the row's
 * label and editor.
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

class CheckBoxHandler implements ActionListener
{
	private final JLabel label;
	private final JCheckBox checkBox;
	private final LeafNode leaf;
	
	CheckBoxHandler(OptionPanelBuilder builder, JLabel label, JCheckBox checkBox, LeafNode leaf)
	{
		this.label = label;
		this.checkBox = checkBox;
		this.leaf = leaf;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		label.setEnabled(checkBox.isSelected());
		leaf.setEnabled(checkBox.isSelected());
	}
}
