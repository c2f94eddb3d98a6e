/*
 * Grid-bag constraints of a form row, filled field by field by OptionPanelBuilder.
 */
package app.editor;

import java.awt.GridBagConstraints;

class GridBagBuilder extends GridBagConstraints
{
}
