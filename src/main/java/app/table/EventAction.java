/*
 * Swing action under a given name that passes each ActionEvent through the host's translate and
 * hands the result to perform.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EventAction extends AbstractAction {

  private final EditorHost host;


  EventAction( final EditorHost host, final String name ) {
    super( name );
    this.host = host;
  }

  public void actionPerformed( final ActionEvent e ) {
    host.perform( host.translate( e ) );
  }
}
