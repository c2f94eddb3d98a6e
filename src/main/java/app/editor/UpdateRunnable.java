/*
 * Opens the editor's popup menu once the table has placed the editor component.
 */
package app.editor;

class UpdateRunnable implements Runnable
{
	private final OptionCellEditor editor;
	
	UpdateRunnable(OptionCellEditor editor)
	{
		this.editor = editor;
	}
	
	public void run()
	{
		editor.showPopupMenu();
	}
}
