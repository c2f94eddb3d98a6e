/*
 * Action listener that answers every action event by calling OwnerComponent.refresh on its owner.
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener
{
	private final OwnerComponent owner;
	
	OwnerActionListener(OwnerComponent owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		OwnerComponent.refresh(owner);
	}
}
