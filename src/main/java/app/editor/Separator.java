/*
 * An option without a value that lays out as a stretching separator line across both columns.
 */
package app.editor;

public class Separator extends Option
{
	public Separator(String name)
	{
		super(name, null);
	}
	
	public boolean hasHelp()
	{
		return false;
	}
}
