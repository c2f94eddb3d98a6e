/*
 * Contract for saving and loading a property map under a string key.
 */
package app.editor;

import java.util.Map;

public abstract interface PropertyStore
{
	public abstract void putProperties(String key, Map props);
	
	public abstract Map getProperties(String key);
}
