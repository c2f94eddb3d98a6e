/*
 * A node of an editor tree: a composite of nodes or a leaf editing one option.
 */
package app.editor;

interface Node
{
}
