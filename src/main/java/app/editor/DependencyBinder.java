/*
 * Enables an option's editor only while another option has a given value. enableWhen records
 * a ValueMatcher for the source; bind applies the rules to a built form and follows each change
 * of a source editor.
 */
package app.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DependencyBinder
{
	private final List rules = new ArrayList();
	
	public DependencyBinder(LayoutOptionSet set)
	{
		set.binders.add(this);
	}
	
	public void enableWhen(Option source, Object value, Option target)
	{
		rules.add(new Object[] {new ValueMatcher(this, false, source, Collections.singleton(value)), target});
	}
	
	void bind(CompositeNode form)
	{
		for (Iterator it = rules.iterator(); it.hasNext();) {
			Object[] rule = (Object[])it.next();
			Selector selector = (Selector)rule[0];
			LeafNode target = leafOf(form, (Option)rule[1]);
			List sources = new ArrayList();
			selector.addSourceTo(sources);
			for (Iterator s = sources.iterator(); s.hasNext();) {
				((Observable)leafOf(form, (Option)s.next())).addListener(Observable.VALUE, event -> target.setEnabled(selector.matches(form)));
			}
			target.setEnabled(selector.matches(form));
		}
	}
	
	private static LeafNode leafOf(CompositeNode form, Option option)
	{
		for (int i = 0; i < form.size(); i++) {
			Node node = form.child(i);
			if ((node instanceof LeafNode) && (((LeafNode)node).getOption() == option)) {
				return (LeafNode)node;
			}
		}
		return null;
	}
}
