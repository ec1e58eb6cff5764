/*
 * Parses a schema from a file, string, URL or stream into a DOM document, adopts the XML Schema
 * prefix declared on its root and returns a NodeHolder over the loaded document. Every parse path
 * runs in the same order: refuse if a document is already held, parse, run detectPrefix, install
 * the document, optionally applyDefaultFilter, then createParser. detectPrefix writes static
 * qualified-name fields across the model classes, so loading a schema changes the names used by
 * every wrapper class, not only this loader's.
 */
package xsd.model;

import app.util.Log;
import app.xml.element.DocumentWrapper;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import xml.dom.XmlModifier;

/**
 * Loads the XML Schema document.
 */
public class SchemaLoader extends XmlModifier
{

    /**
     * Each call returns a new NodeHolder over the current document wrapper.
     */
    public NodeHolder createParser()
    {
        return new NodeHolder(getDocWrapper());
    }

    /**
     * Starts as "xs:" and afterwards holds the last prefix detected from a loaded document, which
     * may be empty.
     */
    public String getPrefix()
    {
        return prefix;
    }

    /**
     * Detects the prefix bound to the XML Schema namespace in the document
     * and applies it to the qualified names of all schema element types.
     */
    private void detectPrefix(Document document)
    {
        // A null document leaves the prefix and every qualified name unchanged.
        if(document != null)
        {
            String s = "";
            NodeHolder nodeholder = new NodeHolder(new DocumentWrapper(document));
            SchemaElement schemaelement = nodeholder.getChild();
            if(schemaelement != null)
            {
                AttributeMap attributemap = schemaelement.getNamespaceAttributes();
                Iterator iterator = attributemap.keys();
                // First pass: the namespace declaration whose value is exactly the XML Schema
                // namespace decides, and the loop stops there. For key xmlns:xsd, indexOf gives 5,
                // so the prefix becomes xsd:; for a plain xmlns key indexOf gives -1 and the
                // prefix stays empty, which sends control into the fallback pass.
                do
                {
                    if(!iterator.hasNext())
                        break;
                    String s1 = (String)iterator.next();
                    if("http://www.w3.org/2001/XMLSchema".equals(attributemap.get(s1)))
                    {
                        int i = s1.indexOf(":");
                        if(i > 0)
                            s = s1.substring(i + 1) + ":";
                        break;
                    }
                } while(true);
                if(s == null || s.trim().length() == 0)
                {
                    // Fallback pass takes the first xmlns: declaration, in key order, whose value
                    // ends in /XMLSchema and strips the six characters of xmlns:, so xmlns:x gives
                    // x:. If neither pass matches, the prefix stays empty and all names below
                    // become unprefixed.
                    Iterator iterator1 = attributemap.keys();
                    do
                    {
                        if(!iterator1.hasNext())
                            break;
                        String s2 = (String)iterator1.next();
                        String s3 = attributemap.get(s2);
                        if(s2.startsWith("xmlns:") && s3.endsWith("/XMLSchema"))
                        {
                            s = s2.substring(6) + ":";
                            break;
                        }
                    } while(true);
                }
            }
            // The same prefix is stored, pushed into SchemaComponent and prepended to every tag
            // name below; extension and restriction go to several classes, so
            // SchemaComponent.wrapNode tells them apart by parent element.
            prefix = s;
            SchemaComponent.setDefaultPrefix(s);
            Include.qualifiedName = s + "include";
            Import.qualifiedName = s + "import";
            AllGroup.ALL_QNAME = s + "all";
            AttributeDecl.ATTRIBUTE_QNAME = s + "attribute";
            AttributeGroup.ATTRIBUTE_GROUP_QNAME = s + "attributeGroup";
            ChoiceGroup.CHOICE_QNAME = s + "choice";
            ComplexContent.COMPLEX_CONTENT_QNAME = s + "complexContent";
            Extension.EXTENSION_QNAME = s + "extension";
            Restriction.RESTRICTION_QNAME = s + "restriction";
            ComplexExtension.QUALIFIED_NAME = s + "extension";
            ContentRestriction.QUALIFIED_NAME = s + "restriction";
            ComplexType.qualifiedComplexType = s + "complexType";
            ElementDecl.QNAME = s + "element";
            EnumerationFacet.qualifiedName = s + "enumeration";
            GroupDecl.QNAME = s + "group";
            LengthFacet.qualifiedName = s + "length";
            MinLengthFacet.qualifiedName = s + "minLength";
            MaxLengthFacet.qualifiedName = s + "maxLength";
            MinInclusiveFacet.qualifiedName = s + "minInclusive";
            MaxInclusiveFacet.qualifiedName = s + "maxInclusive";
            MinExclusiveFacet.qualifiedName = s + "minExclusive";
            MaxExclusiveFacet.qualifiedName = s + "maxExclusive";
            TotalDigitsFacet.TOTAL_DIGITS_QNAME = s + "totalDigits";
            FractionDigitsFacet.qualifiedName = s + "fractionDigits";
            WhiteSpaceFacet.WHITE_SPACE_QNAME = s + "whiteSpace";
            ListType.qualifiedName = s + "list";
            PatternFacet.QUALIFIED_NAME = s + "pattern";
            SimpleTypeRestriction.QUALIFIED_NAME = s + "restriction";
            SchemaElement.QUALIFIED_NAME = s + "schema";
            SequenceElement.QUALIFIED_NAME = s + "sequence";
            SimpleContentElement.QUALIFIED_NAME = s + "simpleContent";
            SimpleType.SIMPLE_TYPE_QNAME = s + "simpleType";
            UnionType.UNION_QNAME = s + "union";
            AnnotationElement.ANNOTATION_QNAME = s + "annotation";
            AppInfo.APPINFO_QNAME = s + "appinfo";
            Documentation.qualifiedDocumentation = s + "documentation";
            UniqueConstraint.UNIQUE_QNAME = s + "unique";
            KeyConstraint.qualifiedName = s + "key";
            KeyRef.qualifiedName = s + "keyref";
            IdentityField.QNAME = s + "field";
            SelectorElement.QUALIFIED_NAME = s + "selector";
        }
    }

    /**
     * The one-argument overloads parse without the default filter and, like every public entry
     * point here, with namespaceAware false.
     */
    public NodeHolder openSchema(File file)
    {
        return parseFile(file, false, false);
    }

    public NodeHolder openSchema(File file, boolean applyDefault)
    {
        return parseFile(file, applyDefault, false);
    }

    protected NodeHolder parseFile(File file, boolean applyDefault, boolean namespaceAware)
    {
        // A loader holds one document; once hasDocument reports one, any further open throws.
        if (hasDocument())
            throw new RuntimeException("Schema document is opened.");
        Document doc = parseFile(file, namespaceAware);
        // Prefix detection runs on the parsed document before it is installed, so the qualified
        // names are current when createParser hands out the holder.
        detectPrefix(doc);
        setDocument(doc);
        // Only this file path records the source file; the string, URL and stream paths do not
        // call setFile.
        setFile(file);
        if(applyDefault)
            applyDefaultFilter();
        return createParser();
    }

    protected NodeHolder parseString(String content, boolean applyDefault, boolean namespaceAware)
    {
        if (hasDocument())
            throw new RuntimeException("Schema document is opened.");
        Document doc = parseString(content, namespaceAware);
        detectPrefix(doc);
        setDocument(doc);
        if(applyDefault)
            applyDefaultFilter();
        return createParser();
    }

    public NodeHolder openSchema(String content)
    {
        return parseString(content, false, false);
    }

    public NodeHolder openSchema(String content, boolean applyDefault)
    {
        return parseString(content, applyDefault, false);
    }

    public NodeHolder parseUrl(URL url)
    {
        return parseUrl(url, false, false);
    }

    public NodeHolder parseUrl(URL url, boolean applyDefault)
    {
        return parseUrl(url, applyDefault, false);
    }

    /**
     * Any exception from opening or parsing the URL, including the already-open RuntimeException,
     * is logged and turned into a null result.
     */
    protected NodeHolder parseUrl(URL url, boolean applyDefault, boolean namespaceAware)
    {
        try
        {
            return parseStream(url.openStream(), applyDefault, namespaceAware);
        } catch(Exception e)
        {
            Log.log(e);
        }
        return null;
    }

    public NodeHolder openSchema(InputStream in)
    {
        return parseStream(in, false, false);
    }

    public NodeHolder openSchema(InputStream in, boolean applyDefault)
    {
        return parseStream(in, applyDefault, false);
    }

    protected NodeHolder parseStream(InputStream in, boolean applyDefault, boolean namespaceAware)
    {      
        if (hasDocument())
            throw new RuntimeException("Schema document is opened.");
        Document doc = parseStream(in, namespaceAware);
        detectPrefix(doc);
        setDocument(doc);
        if(applyDefault)
            applyDefaultFilter();
        return createParser();
    }

    /**
     * Creates an empty document without prefix detection, so qualified names keep their current
     * values; when createBuilder returns null no document is installed, yet a holder is still
     * returned.
     */
    public NodeHolder newSchema()
    {
        if (hasDocument())
            throw new RuntimeException("Schema document is opened.");
        DocumentBuilder builder = createBuilder();
        if(builder != null)
            setDocument(builder.newDocument());
        return createParser();
    }

    /**
     * Matches SchemaComponent's initial default prefix until a document is loaded.
     */
    private String prefix = "xs:";
    private static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
}
