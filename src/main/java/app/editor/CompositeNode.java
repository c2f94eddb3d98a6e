/*
 * An editor node with child nodes.
 */
package app.editor;

interface CompositeNode extends Node
{
	int size();
	
	Node child(int index);
}
