/*
 * Sorts a list in place with a comparator; equal elements keep their order.
 */
package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortUtil
{
	private SortUtil()
	{
	}
	
	public static void sort(List list, Comparator comparator)
	{
		Collections.sort(list, comparator);
	}
}
