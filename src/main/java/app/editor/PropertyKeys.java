/*
 * The editor factory of option forms: the attribute keys and the Settings that
 * OptionPanelBuilder reads, the leaf editor for an option by its value type, and createEditor,
 * which builds the form of a Context and applies the Context's dependency rules to it.
 */
package app.editor;

import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class PropertyKeys
{
	/** On an item: the card group it is a page of; on an option: the group whose page it picks. */
	public static final String GROUP_KEY = "PropertyKeys.GROUP";
	/** On a card page item: the option value that shows the page. */
	public static final String CARD_KEY = "PropertyKeys.CARD";
	/** On an option: the vertical weight of its row. */
	public static final String WEIGHT_KEY = "PropertyKeys.WEIGHT";
	private final Settings settings;
	
	public PropertyKeys(Settings settings)
	{
		this.settings = settings;
	}
	
	public Settings getSettings()
	{
		return settings;
	}
	
	public JComponent createEditor(Context context)
	{
		OptionPanelBuilder builder = new OptionPanelBuilder(context, this);
		for (Iterator it = context.binders.iterator(); it.hasNext();) {
			((DependencyBinder)it.next()).bind(builder);
		}
		return builder.getComponent();
	}
	
	/**
	 * A separator line for a Separator, a combo box for an enum, a check box for a Boolean and a
	 * text field for numbers and strings.
	 */
	LeafNode createLeaf(Option option)
	{
		Object value = option.getValue();
		Object values = option.get(LayoutOptionKeys.VALUES);
		JComponent component;
		if (option instanceof Separator) {
			component = new JSeparator();
		} else if (values instanceof Object[]) {
			JComboBox box = new JComboBox((Object[])values);
			box.setSelectedItem(value);
			component = box;
		} else if (value instanceof Boolean) {
			component = new JCheckBox(null, null, ((Boolean)value).booleanValue());
		} else {
			component = new JTextField(String.valueOf(value));
		}
		return new OwnerComponent(option, component);
	}
}
