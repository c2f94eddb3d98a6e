/*
 * Orders the options of a card page as they stand in the Context being built.
 */
package app.editor;

import java.util.Comparator;

class ItemHandler implements Comparator
{
	private final OptionPanelBuilder builder;
	
	ItemHandler(OptionPanelBuilder builder)
	{
		this.builder = builder;
	}
	
	public int compare(Object a, Object b)
	{
		return Integer.compare(indexOf(a), indexOf(b));
	}
	
	private int indexOf(Object option)
	{
		Context context = OptionPanelBuilder.getContext(builder);
		int index = 0;
		while ((index < context.size()) && (context.optionAt(index) != option)) {
			index++;
		}
		return index;
	}
}
