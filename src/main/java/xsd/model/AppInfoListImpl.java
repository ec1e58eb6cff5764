/*
 * Implements the appinfo operations over a given node by calling SchemaComponent's child helpers.
 * Lookups, counts and indexes are keyed by AppInfo.APPINFO_QNAME.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

class AppInfoListImpl extends SchemaComponent implements AppInfoList
{
    AppInfoListImpl(XmlElement node)
    {
        super(node);
    }

    /**
     * Always asks for creation, so this getter is the same call as getOrAddAppInfo(true).
     */
    @Override
    public AppInfo getAppInfo()
    {
        return getOrAddAppInfo(true);
    }

    @Override
    public AppInfo getOrAddAppInfo(boolean create)
    {
        return (AppInfo) createChild(AppInfo.APPINFO_QNAME, create);
    }

    @Override
    public void addAppInfo(AppInfo value)
    {
        addChild((SchemaComponent) value);
    }

    @Override
    public void removeAppInfo(AppInfo value)
    {
        removeChild((SchemaComponent) value);
    }

    @Override
    public int indexOfAppInfo(AppInfo value)
    {
        // Index, count, positional lookup and iteration all pass the same appinfo tag to the
        // SchemaComponent helpers.
        return indexOfChild(AppInfo.APPINFO_QNAME, value);
    }

    @Override
    public int countAppInfo()
    {
        return countChildren(AppInfo.APPINFO_QNAME);
    }

    @Override
    public AppInfo getAppInfoAt(int i)
    {
        return (AppInfo) (getChild(AppInfo.APPINFO_QNAME, i));
    }

    @Override
    public Iterator iterateAppInfo()
    {
        return (getChildren(AppInfo.APPINFO_QNAME).iterator());
    }

}
