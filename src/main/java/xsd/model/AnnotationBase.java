/*
 * Base for annotation-style components that keep a source attribute and free text directly on the
 * wrapped element, with the text held as the element's own text nodes.
 */
package xsd.model;

import app.xml.element.TextNode;
import app.xml.element.XmlElement;
import java.util.Iterator;

public abstract class AnnotationBase extends SchemaComponent
{

    protected AnnotationBase(XmlElement element)
    {
        super(element);
    }

    public void setSource(String s)
    {
        getNode().setAttribute("source", s);
    }

    public String getSource()
    {
        return getNode().getAttribute("source");
    }

    /**
     * Removes every existing text node first and then appends one, so after this call getText
     * returns exactly s.
     */
    public void setText(String s)
    {
        getNode().removeAllTextNodes();
        getNode().appendTextNode(s);
    }

    /**
     * Joins the data of each text node with the platform line separator between them and none
     * after the last, so nodes "a" and "b" give "a", separator, "b"; with no text nodes the result
     * is an empty string.
     */
    public String getText()
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(Iterator iterator = getNode().textNodeIterator(); iterator.hasNext();)
        {
            TextNode textnode = (TextNode)iterator.next();
            stringbuffer.append(textnode.getData3());
            if(iterator.hasNext())
                stringbuffer.append(System.getProperty("line.separator"));
        }

        return stringbuffer.toString();
    }

    protected static final String SOURCE_ATTR = "source";
    protected static final String CONTENT_TAG = "content";
}
