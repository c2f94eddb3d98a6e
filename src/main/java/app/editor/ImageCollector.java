/*
 * Adds image entries to the collection passed to the constructor, skipping any entry the
 * collection already contains.
 */
package app.editor;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;

import javax.imageio.ImageIO;

class ImageCollector implements ImageSource
{
	private Collection items;
	
	public ImageCollector(Collection items)
	{
		this.items = items;
	}
	
	public Collection getItems()
	{
		return items;
	}
	
	public void addImage(Image image)
	{
		addEntry(new ImageEntry(image, null));
	}
	
	/**
	 * A URL whose read throws IOException is still recorded, with a null image.
	 */
	public void addFromUrl(URL url) {
		BufferedImage image = null;
		
		try
		{
			image = ImageIO.read(url);
			addEntry(new ImageEntry(image, url));
		} catch (IOException e) {
			addEntry(new ImageEntry(null, url));
		}
	}
	
	public void addEntry(ImageEntry entry) {
		if (!items.contains(entry))
			items.add(entry);
	}
}
