/*
 * Name of the enabled property of an editor node.
 */
package app.editor;

final class EnabledProperty
{
	static final String ENABLED = "enabled";
	
	private EnabledProperty()
	{
	}
}
