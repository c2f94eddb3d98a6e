/*
 * Revalidates the given text area on every caret movement, so its layout is redone as the caret
 * and text change.
 */
package app.table;

import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretRevalidator implements CaretListener {

  private final JTextArea editor;
  private final InlineTextEditor owner;

  CaretRevalidator( final InlineTextEditor owner, final JTextArea editor ) {
    this.owner = owner;
    this.editor = editor;
  }

  public void caretUpdate( final CaretEvent e ) {
    editor.revalidate();
  }

}
