/*
 * The leaf editor of one option around its Swing component. refresh reads the component into the
 * option's value: a text entry that does not parse, or lies below MIN_VALUE or above MAX_VALUE,
 * is refused and the old value shown again. Value and enabled changes are reported to listeners.
 */
package app.editor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

class OwnerComponent implements LeafNode, Observable, ActionHandler
{
	private final Option option;
	private final JComponent component;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	
	OwnerComponent(Option option, JComponent component)
	{
		this.option = option;
		this.component = component;
		if (component instanceof JTextField) {
			component.addKeyListener(new ActionKeyListener(this));
		} else if (component instanceof JCheckBox) {
			((JCheckBox)component).addActionListener(new OwnerActionListener(this));
		} else if (component instanceof JComboBox) {
			((JComboBox)component).addActionListener(new OwnerActionListener(this));
		}
	}
	
	static void refresh(OwnerComponent owner)
	{
		Option option = owner.option;
		Object old = option.getValue();
		Object value;
		if (owner.component instanceof JCheckBox) {
			value = Boolean.valueOf(((JCheckBox)owner.component).isSelected());
		} else if (owner.component instanceof JComboBox) {
			value = ((JComboBox)owner.component).getSelectedItem();
		} else {
			JTextField field = (JTextField)owner.component;
			value = parse(old, field.getText().trim());
			if ((value == null) || greater(option.get(LayoutOptionKeys.MIN_VALUE), value) || greater(value, option.get(LayoutOptionKeys.MAX_VALUE))) {
				field.setText(String.valueOf(old));
				return;
			}
		}
		option.setValue(value);
		owner.changes.firePropertyChange(VALUE, old, value);
	}
	
	/**
	 * Reads text as the type of the old value; null when it does not parse.
	 */
	private static Object parse(Object old, String text)
	{
		try {
			if (old instanceof Integer) {
				return Integer.valueOf(text);
			}
			if (old instanceof Number) {
				return Double.valueOf(text);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return text;
	}
	
	/**
	 * True when both are numbers and a is the larger; an absent bound is no bound.
	 */
	private static boolean greater(Object a, Object b)
	{
		return (a instanceof Number) && (b instanceof Number) && (((Number)a).doubleValue() > ((Number)b).doubleValue());
	}
	
	public void activate()
	{
		refresh(this);
	}
	
	public Option getOption()
	{
		return option;
	}
	
	public Object getValue()
	{
		return option.getValue();
	}
	
	public boolean isEnabled()
	{
		return component.isEnabled();
	}
	
	public void setEnabled(boolean enabled)
	{
		boolean old = component.isEnabled();
		component.setEnabled(enabled);
		changes.firePropertyChange(EnabledProperty.ENABLED, old, enabled);
	}
	
	public JComponent getComponent()
	{
		return component;
	}
	
	public void addListener(String property, PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(property, listener);
	}
}
