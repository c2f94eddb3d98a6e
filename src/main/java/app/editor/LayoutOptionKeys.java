/*
 * Attribute keys of layout options: lower and upper bounds of numbers, the choices of an enum
 * and an option's own tooltip.
 */
package app.editor;

public final class LayoutOptionKeys
{
	public static final String MIN_VALUE = "LayoutOptionKeys.MIN_VALUE";
	public static final String MAX_VALUE = "LayoutOptionKeys.MAX_VALUE";
	public static final String VALUES = "LayoutOptionKeys.VALUES";
	public static final String TOOLTIP = "LayoutOptionKeys.TOOLTIP";
	
	private LayoutOptionKeys()
	{
	}
}
