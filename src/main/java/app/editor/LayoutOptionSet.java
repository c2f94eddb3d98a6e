/*
 * The options of a layout module, added by type and read back by name. The module name is the
 * prefix of the set's settings lookups.
 */
package app.editor;

import java.util.Iterator;

public class LayoutOptionSet extends Context
{
	public LayoutOptionSet(String name)
	{
		setAttribute(PREFIX_KEY, name);
	}
	
	public Option addEnum(String name, String[] values, int index)
	{
		// index picks the initial value, so values {"A","B"} with index 1 starts at "B"; an index
		// outside the array throws before anything is added.
		Option option = add(new Option(name, values[index]));
		option.setAttribute(LayoutOptionKeys.VALUES, values);
		return option;
	}
	
	public Option addDouble(String name, double value)
	{
		return add(new Option(name, Double.valueOf(value)));
	}
	
	public Option addBoolean(String name, boolean value)
	{
		return add(new Option(name, Boolean.valueOf(value)));
	}
	
	/**
	 * min and max are only stored, not checked against value; OwnerComponent.refresh uses them to
	 * refuse typed entries.
	 */
	public Option addInteger(String name, int value, int min, int max)
	{
		Option option = add(new Option(name, Integer.valueOf(value)));
		option.setAttribute(LayoutOptionKeys.MIN_VALUE, Integer.valueOf(min));
		option.setAttribute(LayoutOptionKeys.MAX_VALUE, Integer.valueOf(max));
		return option;
	}
	
	/**
	 * An unknown name makes find return null, so every getter then throws NullPointerException.
	 */
	public String getString(String name)
	{
		return (String)find(name).getValue();
	}
	
	public double getDouble(String name)
	{
		return ((Number)find(name).getValue()).doubleValue();
	}
	
	public boolean getBoolean(String name)
	{
		return ((Boolean)find(name).getValue()).booleanValue();
	}
	
	public int getInteger(String name)
	{
		// Any Number is accepted, so a double option read here is truncated: 2.7 gives 2.
		return ((Number)find(name).getValue()).intValue();
	}
	
	private Option find(String name)
	{
		// Options are searched in the order they were added, so with a repeated name the first one
		// wins.
		for (Iterator it = iterator(); it.hasNext();) {
			Option option = (Option)it.next();
			if (name.equals(option.getName())) {
				return option;
			}
		}
		return null;
	}
}
