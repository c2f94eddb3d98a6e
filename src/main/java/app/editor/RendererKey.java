/*
 * Model attribute keys; J holds the TableCellRenderer of the edited cell.
 */
package app.editor;

public enum RendererKey
{
	J
}
