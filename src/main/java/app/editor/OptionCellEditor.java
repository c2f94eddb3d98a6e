/*
 * Table cell editor that shows the cell's rendered value and makes the choice through a popup menu
 * instead of an inline widget. getTableCellEditorComponent records the table, row and column and
 * queues stopRunnable on the event thread. showPopupMenu opens the menu at that cell, and the menu
 * ends the edit through commitValue or cancelEdit. The editing flag links the two halves: while it
 * is set, stopCellEditing refuses to stop, so the table cannot end the edit while the menu is
 * open.
 */
package app.editor;

import app.table.BitWord;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.AbstractCellEditor;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class OptionCellEditor extends AbstractCellEditor implements TableCellEditor, EditingSession
{
	private Model dataSource;
	private Object editValue;
	private JTable table;
	private int row;
	private int column;
	private Settings settings;
  private boolean editing = false;
  private Runnable stopRunnable;
  private boolean browseAllowed = false;
  private static final long lookupKey = BitWord.create(-2341666720455572900L, -6232232994455022940L, null).mixIn(266617264928284L);
	
	public OptionCellEditor(Model model, Settings settings)
	{
		dataSource = model;
		this.settings = settings;
		stopRunnable = new UpdateRunnable(this);
	}
	
	public Object getCellEditorValue()
	{
		return editValue;
	}
	
	/**
	 * Uses the renderer stored in the model under RendererKey.J, or a DefaultTableCellRenderer
	 * when there is none, and returns the renderer's component, so the cell looks unchanged while
	 * it is being edited.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		this.table = table;
		this.row = row;
		this.column = column;
		
		Object result = dataSource.get(RendererKey.J);
		
		TableCellRenderer renderer = null;
		editValue = value;
		
		if (result != null) {
			renderer = (TableCellRenderer)result;
			result = renderer.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		}
		else
		{
			renderer = new DefaultTableCellRenderer();
			result = renderer.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		}
		
		SwingUtilities.invokeLater(stopRunnable);
		
		return (Component)result;
	}
	
	/**
	 * Needs an earlier getTableCellEditorComponent call, since it reads table, row and column.
	 * With entries present, the menu appears at the cell's top-left corner. Otherwise the model's
	 * "IconOptionItem.ALLOW_BROWSE" value, which must be a Boolean, decides whether showAt(null)
	 * is called.
	 */
	void showPopupMenu()
	{
		 PopupMenuBuilder menuBuilder = null;
		long l = lookupKey ^ 0x1A7C6923D012L;
		browseAllowed = dataSource.canBrowse();
		int entryCount = dataSource.getOptionSet().getItems().size();
		editing = true;
		menuBuilder = new PopupMenuBuilder(dataSource, table, table.getCellRect(row, column, true), settings);
		menuBuilder.setEditor(this);
		
		if (entryCount > 0) {
			JPopupMenu menu = menuBuilder.build();
			Rectangle cellRect = table.getCellRect(row, column, true);
			menu.show(table, cellRect.x, cellRect.y);
			if (!Option.flag) {
				return;
			}
		}
		
		if ((Boolean)dataSource.get("IconOptionItem.ALLOW_BROWSE"))
			menuBuilder.showAt(null);
	}
	
	private void focusTable()
	{
		if (table != null) {
			table.requestFocus(); }
	}
	
	/**
	 * editing must be cleared before stopCellEditing, which would otherwise return false and leave
	 * the edit open; setValueAt then writes the value into the table.
	 */
	public void commitValue(JPopupMenu popupMenu, Object value)
	{
		editValue = value;
		editing = false;
		
		if (popupMenu != null) {
			popupMenu.setVisible(false);
		}
		stopCellEditing();
		table.setValueAt(value, row, column);
		focusTable();
	}
	
	public void cancelEdit()
	{
		editing = false;
		cancelCellEditing();
		focusTable();
	}
	
  public boolean stopCellEditing()
  {
    if (!editing) {
      return super.stopCellEditing();
    }
    return false;
  }
	
  public void cancelCellEditing()
  {
    editing = false;
    super.cancelCellEditing();
  }
}
