/*
 * Orders File objects by their absolute path strings in descending order, so a path sorts before
 * any shorter prefix of it, such as /a/b before /a. Any pair that is not two Files compares as
 * equal.
 */
package app.update2;

import java.io.File;
import java.util.Comparator;

final class ReverseFilePathComparator implements Comparator
{
    @Override
    public boolean equals(Object arg0)
    {
        return super.equals(arg0);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        if(o1 instanceof File && o2 instanceof File)
        {
            // Multiplying by -1 reverses String's natural order. /a compares below /a/b, so after
            // negation /a/b comes first.
            return ((File)o1).getAbsolutePath().compareTo(((File)o2).getAbsolutePath()) * -1; 
        }
        else
        {
            return 0;
        }
                
    }
}
