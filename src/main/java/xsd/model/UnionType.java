/*
 * Wraps a union element and converts its memberTypes attribute between a string array and one
 * space-separated value.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.StringTokenizer;

public class UnionType extends TypeDefinition
{
    static final String UNION_TAG = "union";
    public static String UNION_QNAME = defaultPrefix + UNION_TAG;
    protected static final String MEMBER_TYPES_ATTR = "memberTypes";

    UnionType(XmlElement e)
    {
        super(e);
    }

    public void setMemberTypes(String[] memberTypes)
    {
        String memb = null;
        if (memberTypes != null)
        {
            StringBuffer membb = new StringBuffer();
            for (int i = 0, l = memberTypes.length; i < l; i++)
            {
                // The separator depends on the buffer length, not the index: {"a","b"} gives "a
                // b", an empty array gives "", and {"", "x"} gives "x".
                if (membb.length() > 0)
                    membb.append(" ");
                membb.append(memberTypes[i]);
            }
            memb = membb.toString();
        }
        getNode().setAttribute2(MEMBER_TYPES_ATTR, memb);
    }

    public String[] getMemberTypes()
    {
        String memb = getNode().getAttribute(MEMBER_TYPES_ATTR);
        String[] result = null;
        if (memb != null)
        {
            // StringTokenizer skips empty tokens, so "a  b" yields two entries, a blank value
            // yields an empty array, and an absent attribute yields null.
            StringTokenizer st = new StringTokenizer(memb, " ");
            int count = st.countTokens();
            result = new String[count];
            for (int i = 0; i < count; i++)
            {
                result[i] = st.nextToken();
            }
        }
        return (result);
    }
}
