/*
 * Wraps an annotation element and exposes its appinfo and documentation children by handing each
 * call to one of two helpers built over the same node. Appinfo calls go to an AppInfoListImpl and
 * documentation calls to a DocumentationList. The class keeps no other state, so every read and
 * change acts on the wrapped node's children.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

public class AnnotationElement extends NamespacedElement
{
    static final String ANNOTATION_TAG = "annotation";
    public static String ANNOTATION_QNAME = defaultPrefix + ANNOTATION_TAG;
    /**
     * Built in the constructor over this element's node; getAppInfo here resolves, through
     * AppInfoListImpl, to getOrAddAppInfo(true).
     */
    private AppInfoList appInfoList;
    /**
     * Held through the SchemaList type, so documentation calls use its generic names such as
     * getFirst, getFirstOrCreate and size.
     */
    private SchemaList documentationList;

    AnnotationElement(XmlElement node)
    {
        super(node);
        appInfoList = new AppInfoListImpl(node);
        documentationList = new DocumentationList(node);
    }

    public AppInfo getAppInfo()
    {
        return appInfoList.getAppInfo();
    }

    public AppInfo getOrAddAppInfo(boolean create)
    {
        return appInfoList.getOrAddAppInfo(create);
    }

    public void addAppInfo(AppInfo value)
    {
        appInfoList.addAppInfo(value);
    }

    public void removeAppInfo(AppInfo value)
    {
        appInfoList.removeAppInfo(value);
    }

    public int indexOfAppInfo(AppInfo value)
    {
        return appInfoList.indexOfAppInfo(value);
    }

    public int countAppInfo()
    {
        return appInfoList.countAppInfo();
    }

    public AppInfo getAppInfoAt(int i)
    {
        return appInfoList.getAppInfoAt(i);
    }

    public Iterator iterateAppInfo()
    {
        return appInfoList.iterateAppInfo();
    }

    public Documentation getDocumentation()
    {
        return documentationList.getFirst();
    }

    /**
     * The create flag is passed straight to getFirstOrCreate.
     */
    public Documentation getOrAddDocumentation(boolean create)
    {
        return documentationList.getFirstOrCreate(create);
    }

    public void addDocumentation(Documentation value)
    {
        documentationList.add(value);
    }

    public void removeDocumentation(Documentation value)
    {
        documentationList.remove(value);
    }

    public int indexOfDocumentation(Documentation value)
    {
        return (documentationList.indexOf(value));
    }

    public int countDocumentation()
    {
        return (documentationList.size());
    }

    public Documentation getDocumentationAt(int i)
    {
        return (documentationList.get(i));
    }

    public Iterator iterateDocumentation()
    {
        return (documentationList.iterator());
    }
}
