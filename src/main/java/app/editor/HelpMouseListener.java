/*
 * Runs the help action stored on a clicked label under "HELP_ACTION_KEY".
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;

class HelpMouseListener extends MouseAdapter
{
	public void mouseClicked(MouseEvent event)
	{
		JComponent label = (JComponent)event.getComponent();
		Action action = (Action)label.getClientProperty("HELP_ACTION_KEY");
		action.actionPerformed(new ActionEvent(label, ActionEvent.ACTION_PERFORMED, null));
	}
}
