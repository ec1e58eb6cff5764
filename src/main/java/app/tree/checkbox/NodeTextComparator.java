/*
 * Orders TreeNode2 objects by their text, ignoring case and putting null text first.
 */
package app.tree.checkbox;

import java.util.Comparator;

public class NodeTextComparator implements Comparator
{

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object a, Object b)
	{
		String txt1 = ((TreeNode2) a).getText();
		String txt2 = ((TreeNode2) b).getText();  
		int diff = 0;
		// Example: null against "a" gives -1, two nulls give 0, and "B" against "a" gives a
		// positive value.
		if ( null == txt1 )
		{
			if ( null != txt2 ) diff = -1;
		}
		else if ( null == txt2 )
		{
			diff = 1;
		}
		else
		{
			diff = txt1.compareToIgnoreCase(txt2);
		}  
		return diff;
	}

}
