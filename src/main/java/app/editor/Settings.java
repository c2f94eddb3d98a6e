/*
 * Strings and actions of forms by key, read from a plain properties resource or given as a map.
 * getString answers the key itself where it has no string.
 */
package app.editor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import javax.swing.Action;

public class Settings
{
	private final Map values;
	
	public Settings(Map values)
	{
		this.values = values;
	}
	
	/**
	 * Reads the properties resource of that name from the class path.
	 */
	public Settings(String resource) throws IOException
	{
		Properties properties = new Properties();
		try (InputStream in = Settings.class.getClassLoader().getResourceAsStream(resource)) {
			properties.load(in);
		}
		values = properties;
	}
	
	public String getString(String key)
	{
		Object value = values.get(key);
		return value instanceof String ? (String)value : key;
	}
	
	public Action getAction(String key)
	{
		Object value = values.get(key);
		return value instanceof Action ? (Action)value : null;
	}
}
