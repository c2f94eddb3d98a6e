/*
 * Something that acts when the user confirms an entry.
 */
package app.editor;

interface ActionHandler
{
	void activate();
}
