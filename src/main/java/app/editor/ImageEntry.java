/*
 * An image and the URL it was read from. Two entries are equal when their URLs are, or, without
 * a URL, when they hold the same image.
 */
package app.editor;

import java.awt.Image;
import java.net.URL;
import java.util.Objects;

public class ImageEntry
{
	private final Image image;
	private final URL url;
	
	public ImageEntry(Image image, URL url)
	{
		this.image = image;
		this.url = url;
	}
	
	public Image getImage()
	{
		return image;
	}
	
	public URL getUrl()
	{
		return url;
	}
	
	private Object identity()
	{
		return url != null ? url.toExternalForm() : image;
	}
	
	public boolean equals(Object other)
	{
		return (other instanceof ImageEntry) && Objects.equals(identity(), ((ImageEntry)other).identity());
	}
	
	public int hashCode()
	{
		return Objects.hashCode(identity());
	}
}
