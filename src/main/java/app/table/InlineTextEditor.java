/*
 * The inline editor of a label: a text area shown in the label's place that grows as it is typed
 * in (a CaretRevalidator redoes the layout on every caret move). Enter commits the text to the
 * label, Escape cancels; either ends the edit. The caller adds the text area beside the label.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class InlineTextEditor implements EditorHost {

  static final String COMMIT = "commit";
  static final String CANCEL = "cancel";

  private final JLabel label;
  private final JTextArea area = new JTextArea();

  public InlineTextEditor( final JLabel label ) {
    this.label = label;
    area.setVisible( false );
    area.addCaretListener( new CaretRevalidator( this, area ) );
    bind( KeyEvent.VK_ENTER, COMMIT );
    bind( KeyEvent.VK_ESCAPE, CANCEL );
  }

  private void bind( final int key, final String name ) {
    final EventAction action = new EventAction( this, name );
    action.putValue( Action.ACTION_COMMAND_KEY, name );
    area.getInputMap().put( KeyStroke.getKeyStroke( key, 0 ), name );
    area.getActionMap().put( name, action );
  }

  public JTextArea getTextArea() {
    return area;
  }

  /**
   * Starts an edit: the text area takes the label's text and place.
   */
  public void start() {
    area.setText( label.getText() );
    label.setVisible( false );
    area.setVisible( true );
    area.requestFocusInWindow();
  }

  /**
   * The edited text for the commit action, null for cancel.
   */
  public String translate( final ActionEvent e ) {
    return CANCEL.equals( e.getActionCommand() ) ? null : area.getText();
  }

  /**
   * Gives a committed text to the label and ends the edit.
   */
  public void perform( final String result ) {
    if ( result != null ) {
      label.setText( result );
    }
    area.setVisible( false );
    label.setVisible( true );
  }
}
