/*
 * The open edit that a popup menu ends, with a chosen value or without one.
 */
package app.editor;

import javax.swing.JPopupMenu;

interface EditingSession
{
	void commitValue(JPopupMenu popupMenu, Object value);
	
	void cancelEdit();
}
