/*
 * Records which option's editor is enabled only while another option has a given value. The
 * form of the option set applies the rules to its editors.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

public class DependencyBinder
{
	final List rules = new ArrayList();
	
	public DependencyBinder(LayoutOptionSet set)
	{
		set.binders.add(this);
	}
	
	public void enableWhen(Option source, Object value, Option target)
	{
		rules.add(new Object[] {source, value, target});
	}
}
