/*
 * A composite editor node that keeps its child nodes in the order they are added.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

abstract class BaseEditor implements CompositeNode
{
	private final List nodes;
	
	BaseEditor(int capacity)
	{
		nodes = new ArrayList(capacity);
	}
	
	void addNode(Node node)
	{
		nodes.add(node);
	}
	
	public int size()
	{
		return nodes.size();
	}
	
	public Node child(int index)
	{
		return (Node)nodes.get(index);
	}
}
