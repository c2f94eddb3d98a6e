/*
 * A test of an editor node tree, and the options whose values it reads.
 */
package app.editor;

import java.util.Collection;

interface Selector
{
	boolean matches(Node node);
	
	void addSourceTo(Collection collection);
}
