/*
 * An editor node for one option: its value, its enabled state and its Swing component.
 */
package app.editor;

import javax.swing.JComponent;

interface LeafNode extends Node
{
	Option getOption();
	
	Object getValue();
	
	boolean isEnabled();
	
	void setEnabled(boolean enabled);
	
	JComponent getComponent();
}
