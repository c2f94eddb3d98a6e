/*
 * A collection of image entries that can take more images by URL.
 */
package app.editor;

import java.net.URL;
import java.util.Collection;

public interface ImageSource
{
	Collection getItems();
	
	void addFromUrl(URL url);
}
