/*
 * Builds a Swing form for the options in a Context. Each option becomes a LeafNode editor in a
 * two-column grid of labels and editors. Options that share a titled item are wrapped in a titled
 * panel, and options of a card group are laid out as pages of a CardLayout. The constructor runs
 * buildPanel once while context and keys are set, then clears both. buildPanel first collects
 * card-group items into GroupEntry objects by group key, then addOptions walks the options and
 * recurses into each card page; the shared handled set places every option, page and group only
 * once.
 */
package app.editor;

import app.table.BitWord;
import app.util.SortUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class OptionPanelBuilder extends BaseEditor implements Node, NamedEditor
{
	private static final String INLINE_ENABLED_KEY = "DefaultEditorFactory.inlineEnabledEditorState";
	private JPanel panel;
	private Context context;
	private PropertyKeys keys;
	/**
	 * Maps a group key to its GroupEntry; buildPanel fills it, addOptions reads it, and it is
	 * cleared at the end of the build.
	 */
	private final Map groupPanels;
	/**
	 * Options, items and titled groups already laid out; addOptions skips any option found here,
	 * so one that also appears inside a card page is not placed twice.
	 */
	private final Set handled;
	private static final long key = BitWord.create(-3914182603657162327L, -3249501838801918595L, null).mixIn(69764419609015L);
	
	/**
	 * context and keys are needed only while building and are cleared afterwards, so a later
	 * getContext yields null.
	 */
	public OptionPanelBuilder(Context context, PropertyKeys keys)
	{
		super(context.size());
		this.context = context;
		this.keys = keys;
		handled = new HashSet();
		groupPanels = new HashMap();
		panel = buildPanel();
		this.context = null;
		this.keys = null;
	}
	
	public JComponent getComponent()
	{
		return panel;
	}
	
	private JPanel buildPanel()
	{
		boolean flag = Option.flag;
		
		Object prefixValue = context.get(Context.PREFIX_KEY);
		// Prefix for settings lookups: a String value "view" becomes "view.", while an empty
		// string, null or a non-String gives no prefix.
		String prefix = ((prefixValue instanceof String)) && (((String)prefixValue).length() > 0) ? prefixValue + "." : "";
		
		LayoutBuilder layoutBuilder = new LayoutBuilder();
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));
		panel.setLayout(layoutBuilder);
		
		int count = context.size();
		// First pass: every option whose items include one with a group key adds that item to the
		// GroupEntry for its key, creating the entry on first sight, so addOptions can later find
		// all pages of a card group.
		for (int n = 0; n < count; n++) {
			Item group = findGroup(context.optionAt(n));
			if (group != null) {
				Object groupKey = group.get(PropertyKeys.GROUP_KEY);
				GroupEntry groupEntry = (GroupEntry)groupPanels.get(groupKey);
				if (groupEntry == null) {
					groupEntry = new GroupEntry();
					groupPanels.put(groupKey, groupEntry);
				}
				groupEntry.add(group);
			}
			if (flag) break;
		}
		addOptions(context.iterator(), prefix, panel, layoutBuilder);
		
		// Each GroupEntry finishes only after all leaves and card panels have been added; the
		// per-build state is then cleared.
		for (GroupEntry groupEntry : (Collection<GroupEntry>)groupPanels.values()) {
			groupEntry.finish();
			if (flag) return panel; if (flag) {
				break;
			}
		}
		groupPanels.clear();
		handled.clear();
		
		return panel;
	}
	
	/**
	 * Lays out the options of iterator into panel, using builder to create layouts for nested
	 * panels, and calls itself for each card page. Rows advance by one per option or card panel.
	 * When no row carried vertical weight, a filler is added at the end.
	 */
	private void addOptions(Iterator iterator, String prefix, JPanel panel, LayoutBuilder builder)
	{
		long l = key ^ 0x245397020251L;
		boolean flag = Option.flag;
		
		// Top-level rows use 7-pixel side insets; rows inside a titled group use 3.
		Insets groupLabelInsets = new Insets(3, 3, 4, 4);
		Insets labelInsets = new Insets(3, 7, 4, 4);
		Insets groupEditorInsets = new Insets(1, 3, 4, 3);
		Insets editorInsets = new Insets(1, 3, 4, 7);
		Insets groupFullInsets = new Insets(1, 3, 4, 3);
		Insets fullInsets = new Insets(1, 7, 4, 7);
		double totalWeight = 0.0D;
		GridBagBuilder labelConstraints = new GridBagBuilder();
		labelConstraints.gridy = 0;
		labelConstraints.anchor = GridBagConstraints.NORTHWEST;
		labelConstraints.fill = GridBagConstraints.NONE;
		labelConstraints.gridwidth = 1;
		labelConstraints.gridheight = 1;
		labelConstraints.weightx = 0.0D;
		labelConstraints.weighty = 0.0D;
		labelConstraints.gridx = 0;
		labelConstraints.insets = labelInsets;
		
		GridBagBuilder editorConstraints = new GridBagBuilder();
		editorConstraints.gridy = 0;
		editorConstraints.anchor = GridBagConstraints.NORTHWEST;
		editorConstraints.fill = GridBagConstraints.HORIZONTAL;
		editorConstraints.gridwidth = 1;
		editorConstraints.gridheight = 1;
		editorConstraints.weightx = 1.0D;
		editorConstraints.weighty = 0.0D;
		editorConstraints.gridx = 1;
		editorConstraints.insets = editorInsets;
		
		GridBagBuilder fullConstraints = new GridBagBuilder();
		fullConstraints.anchor = GridBagConstraints.NORTHWEST;
		fullConstraints.fill = GridBagConstraints.BOTH;
		fullConstraints.gridwidth = 2;
		fullConstraints.gridheight = 1;
		fullConstraints.weightx = 1.0D;
		fullConstraints.weighty = 0.0D;
		fullConstraints.gridx = 0;
		fullConstraints.gridy = 0;
		fullConstraints.insets = fullInsets;
		
		// Places titled group panels in the top-level panel; its gridy is the next free row there.
		GridBagBuilder groupConstraints = new GridBagBuilder();
		groupConstraints.anchor = GridBagConstraints.NORTHWEST;
		groupConstraints.fill = GridBagConstraints.BOTH;
		groupConstraints.insets.top = 4;
		groupConstraints.insets.bottom = 8;
		groupConstraints.gridwidth = 2;
		groupConstraints.gridheight = 1;
		groupConstraints.weightx = 1.0D;
		groupConstraints.weighty = 0.0D;
		groupConstraints.gridx = 0;
		groupConstraints.gridy = 0;
		
		GridBagBuilder cardConstraints = new GridBagBuilder();
		cardConstraints.anchor = GridBagConstraints.NORTHWEST;
		cardConstraints.fill = GridBagConstraints.BOTH;
		cardConstraints.insets.top = 4;
		cardConstraints.insets.bottom = 8;
		cardConstraints.gridwidth = 2;
		cardConstraints.gridheight = 1;
		cardConstraints.weightx = 1.0D;
		cardConstraints.weighty = 0.0D;
		cardConstraints.gridx = 0;
		cardConstraints.gridy = 0;
		
		GridBagBuilder pageConstraints = new GridBagBuilder();
		
		Settings settings = keys.getSettings();
		
		ItemHandler itemHandler = new ItemHandler(this);
		List itemList = new ArrayList();
		
		// Titled group currently open; groupPanel and groupWrapper belong to it and are null
		// outside a group.
		Item currentGroup = null;
		JPanel groupPanel = null;
		PanelWrapper groupWrapper = null;
		
		outer:
		while (true) {
			Iterator current = iterator;
			inner:
			while (true) {
				int state;
				if (current.hasNext()) {
					Option option = (Option)iterator.next();
					// An already handled option, such as one laid out inside a card page, is
					// skipped: the break leaves the inner loop and the outer loop resumes with the
					// next option.
					state = handled.contains(option) ? 1 : 0;
					if (!flag) {
						if (state != 0) {
							break;
						}
						Item titledGroup = findGroupTitled(option);
						group:
						{
							// Consecutive options of the same titled group share one panel; a new
							// group adds a titled panel to the top-level panel and restarts the
							// row counters at 0 inside it.
							if ((titledGroup != null) && (!handled.contains(titledGroup))) {
								if (titledGroup == currentGroup) {
									break group;
								}
								currentGroup = titledGroup;
								String title = (String)currentGroup.get("OptionGroup.title");
								// The group title comes from settings under prefix + "GROUP." +
								// title when settings exist, and is the raw title otherwise.
								String groupTitle = settings != null ? settings.getString(prefix + "GROUP." + title) : title;
								groupPanel = new JPanel(builder.createLayout());
								groupPanel.setBorder(BorderFactory.createTitledBorder(groupTitle));
								groupWrapper = new PanelWrapper(groupPanel);
								panel.add(groupPanel, groupConstraints);
								groupConstraints.gridy += 1;
								labelConstraints.insets = groupLabelInsets;
								editorConstraints.insets = groupEditorInsets;
								fullConstraints.insets = groupFullInsets;
								labelConstraints.gridy = 0;
								editorConstraints.gridy = 0;
								fullConstraints.gridy = 0;
								if (!flag) {
									break group;
								}
							}
							// No open titled group: rows go straight into panel, continuing from
							// the top-level row counter.
							currentGroup = null;
							groupPanel = null;
							groupWrapper = null;
							labelConstraints.insets = labelInsets;
							editorConstraints.insets = editorInsets;
							fullConstraints.insets = fullInsets;
							labelConstraints.gridy = groupConstraints.gridy;
							editorConstraints.gridy = groupConstraints.gridy;
							fullConstraints.gridy = groupConstraints.gridy;
						}
						
						// Options of a card group are laid out once, as one card panel per group item.
						Item cardGroup = findGroup(option);
						if ((cardGroup != null) && (!handled.contains(cardGroup))) {
							int pushed = 0;
							// The titled group is marked handled only while the pages are built,
							// so the nested addOptions calls put page options straight into each
							// page instead of opening the titled panel again; it is removed again
							// afterwards.
							if ((titledGroup != null) && (!handled.contains(titledGroup))) {
								handled.add(titledGroup);
								pushed = 1;
							}
							JPanel cards = new JPanel(new CardLayout());
							GroupEntry groupEntry = (GroupEntry)groupPanels.get(cardGroup.get(PropertyKeys.GROUP_KEY));
							Iterator groupItems = groupEntry.getItems();
							while (true) {
								if (groupItems.hasNext()) {
									Item item = (Item)groupItems.next();
									handled.add(item);
									JPanel page = new JPanel(builder.createLayout());
									builder.addLayoutComponent(page, pageConstraints);
									
									// itemList is reused across pages, so it is cleared before the
									// next page's options are collected; they are sorted with
									// itemHandler before the recursive call.
									itemList.clear();
									
									current = item.iterator();
									if (flag) {
										continue inner;
									}
									Iterator children = current;
									while (true) {
										if (children.hasNext()) {
											itemList.add(children.next());
											if (flag) {
												break;
											}
											if (!flag) {
												continue;
											}
										}
										SortUtil.sort(itemList, itemHandler);
										addOptions(itemList.iterator(), prefix, page, builder);
										break;
									}
									
									Object pageTitle = item.get("OptionGroup.title");
									if ((pageTitle instanceof String)) {
										page.setBorder(BorderFactory.createTitledBorder((String)(settings != null ? settings.getString(prefix + "GROUP." + pageTitle) : pageTitle)));
									}
									// Each page is added under its item's CARD_KEY value, which
									// CardLayout requires to be a String.
									cards.add(page, item.get(PropertyKeys.CARD_KEY));
									if (!flag) {
										continue;
									}
								}
								groupEntry.setPanel(cards);
								
								// Inside a titled group the card panel takes the group's current
								// row, otherwise the next top-level row; both counters advance
								// afterwards.
								cardConstraints.gridy = groupPanel != null ? labelConstraints.gridy : groupConstraints.gridy;
								(groupPanel != null ? groupPanel : panel).add(cards, cardConstraints);
								
								labelConstraints.gridy += 1;
								editorConstraints.gridy += 1;
								fullConstraints.gridy += 1;
								if (groupPanel == null) {
									groupConstraints.gridy += 1;
								}
								if (pushed != 0) {
									handled.remove(titledGroup);
									if (flag) {
										break;
									}
								}
								// Resumes with the next option of iterator; the group's own
								// options were already laid out and marked handled inside the
								// pages.
								continue outer;
							}
						}
						// Ordinary option: its leaf is created, marked handled and registered as a
						// child node before it is placed.
						String optionKey = Names.keyOf(option);
						LeafNode leaf = keys.createLeaf(option);
						handled.add(option);
						
						addNode(leaf);
						
						Object groupKey = option.get(PropertyKeys.GROUP_KEY);
						// The leaf of a grouped option is also recorded in the GroupEntry for that
						// key, which must already exist in groupPanels.
						if (groupKey != null) {
							((GroupEntry)groupPanels.get(groupKey)).add(leaf);
						}
						if (groupWrapper != null) {
							groupWrapper.addEditor(leaf);
						}
						Object weightValue = option.get(PropertyKeys.WEIGHT_KEY);
						double weight = 0.0D;
						// Vertical stretch: a Separator gets weight 10 unless it has its own
						// positive weight, and any option with a positive WEIGHT_KEY uses that
						// number, e.g. 2.5 gives weighty 2.5; zero, negative or non-numeric
						// weights keep the row at its natural height.
						if ((option instanceof Separator) || (((weightValue instanceof Number)) && (((Number)weightValue).doubleValue() > 0.0D)))
						{
							weight = 10.0D;
							if (((weightValue instanceof Number)) && (((Number)weightValue).doubleValue() > 0.0D))
							{
								weight = ((Number)weightValue).doubleValue();
							}
							
							fullConstraints.weighty = weight;
							editorConstraints.weighty = weight;
							fullConstraints.fill = GridBagConstraints.BOTH;
							editorConstraints.fill = GridBagConstraints.BOTH;
							
							totalWeight += weight;
						}
						// The tooltip falls back to settings under key + ".TOOLTIP"; a result that
						// still ends in "TOOLTIP" is dropped as if none were found.
						String tooltip = option.getTooltip();
						if ((tooltip == null) && (settings != null)) {
							tooltip = settings.getString(optionKey + ".TOOLTIP");
							if ((tooltip != null) && (tooltip.endsWith("TOOLTIP")))
							{
								tooltip = null;
							}
						}
						HelpMouseListener helpListener = new HelpMouseListener();
						JComponent component;
						// Options with help get a label in column 0 and the editor in column 1;
						// all others place only the editor, spanning both columns.
						if (option.hasHelp()) {
							Action helpAction = null;
							// Whenever settings exist, the label text from settings under the
							// option key replaces option.getLabel.
							String labelText = option.getLabel();
							if (settings != null) {
								labelText = settings.getString(optionKey);
								helpAction = settings.getAction(optionKey + ".ONLINE_HELP.URL");
							}
							JLabel label = new JLabel(labelText, SwingConstants.LEFT);
							label.setVerticalAlignment(SwingConstants.TOP);
							label.setText(labelText);
							
							attachLabelListener(label, leaf);
							label.setEnabled(leaf.isEnabled());
							
							// A Boolean under this key adds a check box to the left of the label;
							// its value sets the initial enabled state of the check box, the label
							// and the leaf.
							Object inlineState = option.get(INLINE_ENABLED_KEY);
							
							if ((inlineState instanceof Boolean)) {
								JCheckBox checkBox = new JCheckBox();
								
								checkBox.setMargin(new Insets(0, 0, 0, 0));
								checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
								
								CheckBoxHandler checkBoxHandler = new CheckBoxHandler(this, label, checkBox, leaf);
								if ((leaf instanceof Observable)) {
									((Observable)leaf).addListener("enabled", new EnabledListener(this, checkBoxHandler, checkBox, leaf));
								}
								
								checkBox.addActionListener(checkBoxHandler);
								
								boolean enabled = ((Boolean)inlineState).booleanValue();
								checkBox.setSelected(enabled);
								label.setEnabled(enabled);
								leaf.setEnabled(enabled);
								
								JPanel labelPanel = new JPanel(new BorderLayout());
								labelPanel.add(checkBox, "West");
								labelPanel.add(label, "Center");
								
								(groupPanel != null ? groupPanel : panel).add(labelPanel, labelConstraints);
								if (flag) {
									(groupPanel != null ? groupPanel : panel).add(label, labelConstraints);
								}
							} else {
								(groupPanel != null ? groupPanel : panel).add(label, labelConstraints);
							}
							// The help action from settings is stored on the label under
							// "HELP_ACTION_KEY", alongside the mouse listener.
							if (helpAction != null) {
								label.addMouseListener(helpListener);
								label.putClientProperty("HELP_ACTION_KEY", helpAction);
							}
							
							component = leaf.getComponent();
							
							(groupPanel != null ? groupPanel : panel).add(component, editorConstraints);
							
							label.setLabelFor(component);
							if ((tooltip != null) && (tooltip.trim().length() > 0)) {
								label.setToolTipText(tooltip);
								if (flag) {
									component = leaf.getComponent();
									
									(groupPanel != null ? groupPanel : panel).add(component, fullConstraints);
								}
							}
						} else {
							component = leaf.getComponent();
							
							(groupPanel != null ? groupPanel : panel).add(component, fullConstraints);
						}
						// The editor gets the tooltip only when it has none of its own.
						if ((tooltip != null) && (tooltip.trim().length() > 0) && (component.getToolTipText() == null))
						{
							component.setToolTipText(tooltip);
						}
						// One row used; the top-level counter also moves only outside a titled
						// group, because a group panel occupies a single top-level row.
						labelConstraints.gridy += 1;
						editorConstraints.gridy += 1;
						fullConstraints.gridy += 1;
						if (groupPanel == null) {
							groupConstraints.gridy += 1;
						}
						// Weighted rows restore zero vertical weight and horizontal-only fill, so
						// the next row does not inherit the stretch.
						if (!(weight > 0.0D)) break;
						fullConstraints.weighty = 0.0D;
						editorConstraints.weighty = 0.0D;
						fullConstraints.fill = GridBagConstraints.HORIZONTAL;
						editorConstraints.fill = GridBagConstraints.HORIZONTAL;
						if (!flag) break;
						state = totalWeight < 0.0D ? -1 : totalWeight == 0.0D ? 0 : 1;
					}
				} else {
					state = totalWeight < 0.0D ? -1 : totalWeight == 0.0D ? 0 : 1;
				}
				// Without any vertical weight, a filler keeps the rows at the top.
				if (state <= 0) {
					// The filler spans both columns with weight 1 and is added to panel, never to
					// an open group panel.
					GridBagBuilder fillerConstraints = new GridBagBuilder();
					fillerConstraints.weightx = 1.0D;
					fillerConstraints.weighty = 1.0D;
					fillerConstraints.gridwidth = 2;
					fillerConstraints.gridheight = 1;
					fillerConstraints.gridx = 0;
					fillerConstraints.gridy = -1;
					fillerConstraints.fill = GridBagConstraints.BOTH;
					JPanel filler = new JPanel();
					filler.setMinimumSize(new Dimension(0, 0));
					panel.add(filler, fillerConstraints);
				}
				return;
			}
		}
	}
	
	/**
	 * Returns the first item of the option's ITEMS_KEY collection that has a String
	 * "OptionGroup.title" and no group key, or null when the value is not a Collection or no item
	 * qualifies.
	 */
	private Item findGroupTitled(Option option)
	{
		long l = key ^ 0x9E0944ACC8L;
		boolean flag = Option.flag;
		
		Object items = option.get(Option.ITEMS_KEY);
		
		if ((items instanceof Collection)) {
			Iterator itemIterator = ((Collection)items).iterator();
			while (itemIterator.hasNext()) {
				Item item = (Item)itemIterator.next();
				Object found = item.get("OptionGroup.title");
				while (((found instanceof String)) && (item.get(PropertyKeys.GROUP_KEY) == null))
				{
					found = item;
					if (!flag) {
						return (Item)found;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the first item of the option's ITEMS_KEY collection with a non-null group key, or
	 * null.
	 */
	private Item findGroup(Option option)
	{
		boolean flag = Option.flag;
		
		Object items = option.get(Option.ITEMS_KEY);
		if ((items instanceof Collection)) {
			Iterator itemIterator = ((Collection)items).iterator();
			while (itemIterator.hasNext()) {
				Item item = (Item)itemIterator.next();
				Object found = item.get(PropertyKeys.GROUP_KEY);
				while (found != null) {
					found = item;
					if (!flag) {
						return (Item)found;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Only Observable nodes get a LabelBinder on the enabled property; for others the label keeps
	 * the enabled state set once in addOptions.
	 */
	private void attachLabelListener(JLabel label, Node node) {
		if ((node instanceof Observable)) {
			Observable observable = (Observable)node;
			
			observable.addListener(EnabledProperty.ENABLED, new LabelBinder(label));
		}
	}
	
	/**
	 * Reads context, which is set only while the constructor runs buildPanel.
	 */
	static Context getContext(OptionPanelBuilder builder) {
		return builder.context;
	}
}
