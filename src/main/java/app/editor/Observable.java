/*
 * A node that reports changes of a named property (EnabledProperty.ENABLED, VALUE).
 */
package app.editor;

import java.beans.PropertyChangeListener;

interface Observable
{
	String VALUE = "value";
	
	void addListener(String property, PropertyChangeListener listener);
}
