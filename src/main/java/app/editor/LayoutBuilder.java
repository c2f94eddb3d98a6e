/*
 * The grid-bag layout of a form panel; createLayout gives a fresh one for a nested panel.
 */
package app.editor;

import java.awt.GridBagLayout;

class LayoutBuilder extends GridBagLayout
{
	LayoutBuilder createLayout()
	{
		return new LayoutBuilder();
	}
}
