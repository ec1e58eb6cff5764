/*
 * Declares access to appinfo children: fetch, get-or-add under a create flag, add, remove, index,
 * count, positional lookup and iteration.
 */
package xsd.model;

import java.util.Iterator;

public interface AppInfoList
{
    public AppInfo getAppInfo();

    public AppInfo getOrAddAppInfo(boolean create);

    public void addAppInfo(AppInfo value);

    public void removeAppInfo(AppInfo value);

    public int indexOfAppInfo(AppInfo value);

    public int countAppInfo();

    public AppInfo getAppInfoAt(int i);

    public Iterator iterateAppInfo();

}
