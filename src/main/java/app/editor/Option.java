/*
 * One named option with a value and a map of attributes. The items an option belongs to are kept
 * as a Collection under ITEMS_KEY; Item.addOption fills it.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

public class Option
{
	static boolean flag;
	public static final String ITEMS_KEY = "Option.items";
	private final String name;
	private Object value;
	private final Map attributes = new HashMap();
	
	public Option(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}
	
	public String getName()
	{
		return name;
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public void setValue(Object value)
	{
		this.value = value;
	}
	
	public Object get(String key)
	{
		return attributes.get(key);
	}
	
	public void setAttribute(String key, Object value)
	{
		attributes.put(key, value);
	}
	
	public String getLabel()
	{
		return name;
	}
	
	public String getTooltip()
	{
		return (String)get(LayoutOptionKeys.TOOLTIP);
	}
	
	/**
	 * Options with help get a label beside their editor; a Separator has none.
	 */
	public boolean hasHelp()
	{
		return true;
	}
}
