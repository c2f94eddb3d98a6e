/*
 * Key listener that calls the handler's activate when Enter is pressed with no
 * modifier keys held.
 */
package app.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ActionKeyListener extends KeyAdapter
{
	private final ActionHandler handler;
	
	ActionKeyListener(ActionHandler handler)
	{
		this.handler = handler;
	}
	
	public void keyPressed(KeyEvent event)
	{
		if (KeyEvent.VK_ENTER == event.getKeyCode()) {
			if (0 == event.getModifiers()) {
				handler.activate();
			}
		}
	}
}
