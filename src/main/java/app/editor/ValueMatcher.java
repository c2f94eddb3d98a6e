/*
 * A Selector that tests a node tree against a set of accepted values for one Option, with an
 * optional inversion; addSourceTo adds that Option to a given collection.
 */
package app.editor;

import java.util.Collection;

class ValueMatcher implements Selector {
	private final boolean reverse;
	private final Option source;
	private final Collection values;
	private final DependencyBinder binder;
	
	ValueMatcher(DependencyBinder binder, boolean inverse, Option option, Collection values) {
		this.binder = binder;
		reverse = inverse;
		this.source = option;
		this.values = values;
	}
	
	/**
	 * A composite returns !reverse as soon as any child matches and reverse if none does; a leaf
	 * of the source option returns contains(value) XOR reverse, e.g. values {A}, reverse true,
	 * leaf value B gives true; any other node returns reverse.
	 */
	public boolean matches(Node node) {
		boolean flag = Option.flag;
		if ((node instanceof CompositeNode)) {
			CompositeNode composite = (CompositeNode)node;
			
			for (int k = 0; k < composite.size(); k++)
			{
				Node child = composite.child(k);
				if (flag) {
					return matches(child);
				}
				
				if (matches(child))
					return !reverse;
				if (flag) {
					break;
				}
			}
			
			return reverse;
		}
		if ((node instanceof LeafNode)) {
			LeafNode leaf = (LeafNode)node;
			if (leaf.getOption() == source) {
				Object value = leaf.getValue();
				
				return values.contains(value) ^ reverse; }
		}
		return reverse;
	}
	
	public void addSourceTo(Collection collection)
	{
		collection.add(source);
	}
}
