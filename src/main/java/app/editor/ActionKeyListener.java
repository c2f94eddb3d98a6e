/*
 * Key listener that calls the handler's activate when Enter (key code 10) is pressed with no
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
		if (10 == event.getKeyCode()) {
			if (0 == event.getModifiers()) {
				handler.activate();
			}
		}
	}
}
