/*
 * Enables a label while the editor it labels is enabled.
 */
package app.editor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

class LabelBinder implements PropertyChangeListener
{
	private final JLabel label;
	
	LabelBinder(JLabel label)
	{
		this.label = label;
	}
	
	public void propertyChange(PropertyChangeEvent event)
	{
		label.setEnabled(Boolean.TRUE.equals(event.getNewValue()));
	}
}
