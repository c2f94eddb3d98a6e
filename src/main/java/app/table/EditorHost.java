/*
 * The host of an inline editor's actions: translate turns an action event into the edit's result
 * and perform applies that result.
 */
package app.table;

import java.awt.event.ActionEvent;

interface EditorHost {

  String translate( ActionEvent e );

  void perform( String result );
}
