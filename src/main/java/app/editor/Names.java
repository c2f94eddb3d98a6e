/*
 * The settings key of an option: its name.
 */
package app.editor;

final class Names
{
	private Names()
	{
	}
	
	static String keyOf(Option option)
	{
		return option.getName();
	}
}
