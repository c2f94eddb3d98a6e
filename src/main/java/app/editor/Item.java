/*
 * A group of options with attributes, such as a titled group ("OptionGroup.title") or a card
 * page (PropertyKeys.GROUP_KEY and CARD_KEY). addOption also records the item in the option's
 * ITEMS_KEY collection.
 */
package app.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Item
{
	private final Map attributes = new HashMap();
	private final List options = new ArrayList();
	
	public Object get(String key)
	{
		return attributes.get(key);
	}
	
	public void setAttribute(String key, Object value)
	{
		attributes.put(key, value);
	}
	
	public Option addOption(Option option)
	{
		options.add(option);
		Collection items = (Collection)option.get(Option.ITEMS_KEY);
		if (items == null) {
			items = new ArrayList();
			option.setAttribute(Option.ITEMS_KEY, items);
		}
		items.add(this);
		return option;
	}
	
	public Iterator iterator()
	{
		return options.iterator();
	}
}
