/*
 * An ordered list of options with attributes of its own; PREFIX_KEY holds the prefix of its
 * settings lookups. The dependency binders of its options are kept for the form.
 */
package app.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Context
{
	public static final String PREFIX_KEY = "Context.prefix";
	private final Map attributes = new HashMap();
	private final List options = new ArrayList();
	final List binders = new ArrayList();
	
	public Object get(String key)
	{
		return attributes.get(key);
	}
	
	public void setAttribute(String key, Object value)
	{
		attributes.put(key, value);
	}
	
	public Option add(Option option)
	{
		options.add(option);
		return option;
	}
	
	public int size()
	{
		return options.size();
	}
	
	public Option optionAt(int index)
	{
		return (Option)options.get(index);
	}
	
	public Iterator iterator()
	{
		return options.iterator();
	}
}
