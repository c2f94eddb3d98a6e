/*
 * An editor that shows itself as one Swing component.
 */
package app.editor;

import javax.swing.JComponent;

interface NamedEditor
{
	JComponent getComponent();
}
