/*
 * What an OptionCellEditor edits from: an ImageCollector over the given image entries and
 * attributes such as the cell renderer (RendererKey.J) and "IconOptionItem.ALLOW_BROWSE", which
 * holds Boolean.FALSE until a caller sets it.
 */
package app.editor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Model
{
	private final ImageSource optionSet;
	private final Map attributes = new HashMap();
	
	public Model(Collection images)
	{
		this.optionSet = new ImageCollector(images);
		attributes.put("IconOptionItem.ALLOW_BROWSE", Boolean.FALSE);
	}
	
	public Object get(Object key)
	{
		return attributes.get(key);
	}
	
	public void setAttribute(Object key, Object value)
	{
		attributes.put(key, value);
	}
	
	public boolean canBrowse()
	{
		return Boolean.TRUE.equals(get("IconOptionItem.ALLOW_BROWSE"));
	}
	
	public ImageSource getOptionSet()
	{
		return optionSet;
	}
}
