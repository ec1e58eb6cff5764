/*
 * Base class that parses XML from a file, string, reader or stream into a DOM Document and writes
 * a document held through setDocument back out. Every parse ends in parseSource, which picks a
 * builder, optionally escapes stray ampersands in the raw text, parses, and registers the
 * builder's ElementLocator in a static map keyed by Document. Writing goes through serialize,
 * which configures a serializer from this object's flags. close drops the document, its map entry
 * and the file, and resets the per-document flags.
 */
package xml.dom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import app.util.Log;
import app.xml.element.DocumentWrapper;
import app.xml.format.AlternateFilter;
import app.xml.format.DefaultFilter;
import app.xml.format.IndentingXmlSerializer;
import app.xml.format.XmlFilter;
import app.xml.format.XmlSerializer;
import app.xml.location.DelegatingDocumentBuilder;
import app.xml.location.ElementLocator;
import app.xml.location.EntityResolverImpl;
import app.xml.location.LocatingDocumentBuilder;

public abstract class XmlModifier {
    /**
     * Set by a successful parseFile and used by save; null again after close.
     */
    private File file;

    protected boolean hasFile() {
        return file != null;
    }

    public File getFile() {
        return file;
    }

    protected void setFile(File file) {
        this.file = file;
    }

    private boolean formatOutput = true;
    private boolean preserveWhitespace = false;
    private boolean disallowDoctype = false;

    /**
     * These three are reset to false by close, unlike the output flags above.
     */
    private boolean escapeEntities;
    private boolean escapeAmpersands;
    private boolean ignoreExternalDtd;

    public void setFormatOutput(boolean formatOutput) {
        this.formatOutput = formatOutput;
    }

    public void setPreserveWhitespace(boolean preserveWhitespace) {
        this.preserveWhitespace = preserveWhitespace;
    }

    public boolean isDisallowDoctype() {
        return disallowDoctype;
    }

    public void setDisallowDoctype(boolean disallowDoctype) {
        this.disallowDoctype = disallowDoctype;
    }

    private DocumentWrapper docWrapper;

    protected boolean hasDocument() {
        return docWrapper != null;
    }

    protected DocumentWrapper getDocWrapper() {
        return docWrapper;
    }

    private void setDocWrapper(DocumentWrapper docWrapper) {
        this.docWrapper = docWrapper;
    }

    /**
     * A null document is ignored and keeps the current wrapper; compactOutput is passed in only
     * when wrapping, so a later setCompactOutput does not reach the existing wrapper.
     */
    protected void setDocument(Document document) {
        if (document != null) {
            DocumentWrapper ndocWrapper = new DocumentWrapper(document);
            ndocWrapper.setCompact(compactOutput);
            this.setDocWrapper(ndocWrapper);
        }
    }

    /**
     * Returns null if the factory configuration fails; parseSource then ends in an
     * XmlProcessingException.
     */
    protected LocatingDocumentBuilder createBuilder() {
        DelegatingDocumentBuilder builder = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references are kept as nodes instead of being expanded, and the parser
            // neither validates nor handles namespaces.
            factory.setIgnoringElementContentWhitespace(true);
            factory.setExpandEntityReferences(false);
            factory.setNamespaceAware(false);
            factory.setValidating(false);

            // Both features share one try, so the DOCTYPE setting is only attempted after the
            // first feature is accepted; a parser that rejects a feature throws, and that is
            // ignored.
            try {
                factory.setFeature("http://apache.org/xml/features/allow-java-encodings", true);

                if (disallowDoctype)
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Throwable e) {
                // disregard
            }
            disableExternalEntities(factory);

            builder = new DelegatingDocumentBuilder(factory);
        } catch (ParserConfigurationException e) {
            // log only
            Log.warning(e);
        }
        return builder;
    }

    /**
     * Unlike createBuilder, this leaves namespace and validation settings at factory defaults and
     * gets its builder from DocumentBuilderProvider; both providers throw an Error from
     * newBuilder, which is not a ParserConfigurationException, so it leaves this method and
     * parseSource wraps it.
     */
    protected static LocatingDocumentBuilder createBuilderCompat() {
        LocatingDocumentBuilder builder = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            factory.setIgnoringElementContentWhitespace(true);
            disableExternalEntities(factory);

            DocumentBuilderProvider provider = DocumentBuilderProvider.getInstance();
            builder = provider.newBuilder(factory);
        } catch (ParserConfigurationException e) {
            // log only
            Log.warning(e);
        }
        return builder;
    }

    /**
     * Each feature has its own try, so a parser lacking one still receives the other.
     */
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Throwable e) {
            // disregard
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Throwable e) {
            // disregard
        }
    }

    protected Document parseFile(File file) throws XmlProcessingException {
        return parseFile(file, false);
    }

    /**
     * Returns null for a null or missing file; an empty file, where available() is 0, is never
     * parsed and also yields null without recording the file.
     */
    protected Document parseFile(File file, boolean compatible) throws XmlProcessingException {
        if (file != null && file.exists()) {
            Document document = null;

            XmlProcessingException ex = null;
            try {
                FileInputStream in = new FileInputStream(file);
                if (in.available() > 0) {
                    try {
                        InputSource source = new InputSource(in);
                        if (this.isUseAbsoluteSystemId()) {
                            source.setSystemId(file.getAbsolutePath());
                        }
                        document = parseSource(source, compatible);
                        // Recorded only after a successful parse, so after a failure save still
                        // targets the previous file.
                        this.setFile(file);
                    } catch (XmlProcessingException e) {
                        // Parse failures are held until the stream is closed and rethrown
                        // unchanged, while I/O errors from opening, sizing or closing are wrapped
                        // with the file path.
                        ex = e;
                    }
                }
                in.close();
            } catch (Exception e) {
                throw new XmlProcessingException("Parse error: " + file.getPath(), e);
            }

            if (ex != null) {
                document = null;
                throw ex;
            }
            return document;
        }
        return null;
    }

    protected Document parseString(String string) throws XmlProcessingException {
        return parseString(string, false);
    }

    protected Document parseString(String string, boolean compatible) throws XmlProcessingException {
        // Null or whitespace-only strings return null; a parse failure is wrapped again here, so
        // the caller gets an XmlProcessingException whose cause is the one from parseSource.
        if (string != null && string.trim().length() != 0) {
            Document document = null;
            StringReader in = new StringReader(string);
            try {
                document = parseSource(new InputSource(in), compatible);
            } catch (Exception e) {
                throw new XmlProcessingException("Parse error", e);
            }
            in.close();
            return document;
        }
        return null;
    }

    protected Document parseReader(Reader reader) throws XmlProcessingException {
        return parseReader(reader, false);
    }

    protected Document parseReader(Reader reader, boolean compatible) throws XmlProcessingException {
        // The reader and stream variants pass their input straight to parseSource and leave
        // closing it to the caller.
        return parseSource(new InputSource(reader), compatible);
    }

    protected Document parseStream(InputStream in) throws XmlProcessingException {
        return parseStream(in, false);
    }

    protected Document parseStream(InputStream in, boolean compatible) throws XmlProcessingException {
        return this.parseSource(new InputSource(in), compatible);
    }

    /**
     * Builds a parser for the chosen mode, optionally installs EntityResolverImpl, optionally
     * rewrites the input, parses, and records the builder's locator for the new document. Every
     * failure, including a null builder with the DTD option on, comes out as an
     * XmlProcessingException, and a null result becomes "Internal parse error".
     */
    private Document parseSource(InputSource source, boolean compatible) throws XmlProcessingException {
        if (source == null) return null;

        Document document = null;
        try {
            LocatingDocumentBuilder builder = null;
            if (compatible) {
                builder = createBuilderCompat();
            } else {
                builder = createBuilder();
            }
            if (this.isIgnoreExternalDtd()) {
                builder.setEntityResolver(new EntityResolverImpl());
            }

            if (this.isEscapeAmpersands()) {
                // Turn every '&' that does not start a predefined entity into "&amp;"
                InputStream in = source.getByteStream();
                Reader reader = source.getCharacterStream();
                StringBuffer sb = new StringBuffer();
                if (reader != null) {
                    char[] chars = new char[4096];
                    int n;
                    while ((n = reader.read(chars)) != -1) {
                        sb.append(chars, 0, n);
                    }
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    sb.append(bytes.toString("ISO-8859-1"));
                }
                // For "a & b &lt; c" the first '&' is followed by " b " and gets "amp;" inserted,
                // giving "a &amp; b &lt; c"; the second is followed by "lt;" and is kept. The
                // search resumes one past each '&', and the inserted text holds no '&'.
                int idx = sb.indexOf("&");
                while (idx > 0) {
                    boolean next = false;
                    try {
                        // Near the end of the buffer substring throws and is ignored, so a '&'
                        // with fewer following characters than a check needs is escaped.
                        String test = sb.substring(idx + 1, idx + 4);
                        next = test.startsWith("lt;") || test.startsWith("gt;");
                        if (!next) {
                            test = sb.substring(idx + 1, idx + 5);
                            next = test.startsWith("amp;");
                        }
                        if (!next) {
                            test = sb.substring(idx + 1, idx + 6);
                            next = test.startsWith("quot;") || test.startsWith("apos");
                        }
                    } catch (Throwable e) {
                        // Ignore
                    }

                    if (!next) {
                        sb.insert(idx + 1, "amp;");
                    }
                    idx = sb.indexOf("&", idx + 1);
                }
                // The rewritten text goes back as the same kind of source it came from, keeping
                // the original system id and declared encoding.
                InputSource escaped = (reader != null)
                        ? new InputSource(new StringReader(sb.toString()))
                        : new InputSource(new ByteArrayInputStream(sb.toString().getBytes("ISO-8859-1")));
                escaped.setSystemId(source.getSystemId());
                escaped.setEncoding(source.getEncoding());
                source = escaped;
            }

            if (builder != null) {
                document = builder.parse(source);
                // The locator is mapped onto the parsed tree and stored in the static map, so
                // getDocumentInfo can find it by Document.
                ElementLocator locator = builder.getLocationMapper();
                if (locator != null) {
                    locator.mapDocument(document);
                    putDocumentInfo(document, locator);
                }
            }
        } catch (Throwable e) {
            throw new XmlProcessingException("Parse error", e);
        }

        if (document != null) {
            return document;
        } else {
            throw new XmlProcessingException("Internal parse error");
        }
    }

    public void applyDefaultFilter() {
        this.applyFilter(new DefaultFilter());
    }

    public void applyAlternateFilter() {
        this.applyFilter(new AlternateFilter());
    }

    /**
     * Does nothing when no document is held.
     */
    protected void applyFilter(XmlFilter filter) {
        if (this.getDocWrapper() != null) {
            filter.apply(this.getDocWrapper().getDocument());
        }
    }

    public void close() {
        if (!this.hasDocument()) {
            throw new RuntimeException("No any xml document is opened.");
        }
        // Removing the entry here matters because the static map otherwise keeps every closed
        // Document reachable.
        removeDocumentInfo(this.getDocWrapper().getDocument());
        this.setDocWrapper(null);
        this.setFile(null);

        this.setEscapeEntities(false);
        this.setEscapeAmpersands(false);
        this.setIgnoreExternalDtd(false);
    }

    public boolean save() {
        return save(false);
    }

    public boolean save(boolean compatible) {
        if (!hasFile()) {
            throw new RuntimeException("No any xml file is opened.");
        }
        return saveAs(this.getFile(), compatible);
    }

    public boolean saveAs(File file) {
        return saveAs(file, false);
    }

    /**
     * Creates missing parent directories first; returns false when the file cannot be opened or
     * closed, or when write reports failure, which covers having no document.
     */
    public boolean saveAs(File file, boolean compatible) {
        boolean result = false;
        File parent = file.getParentFile();
        if (parent != null) {
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        try {
            OutputStream out = new FileOutputStream(file);
            try {
                result = this.write(out, compatible);
            } catch (Throwable e) {
                Log.warning(e);
            }
            out.close();
        } catch (Exception e) {
            Log.warning(e);
            result = false;
        }
        return result;
    }

    public boolean write(OutputStream out) {
        return this.write(out, false);
    }

    public boolean write(OutputStream out, boolean compatible) {
        boolean result = false;
        try {
            // OutputStreamWriter uses the platform default charset; the writer is flushed but not
            // closed, so the caller's stream stays open.
            Writer writer = new OutputStreamWriter(out);
            this.serialize(compatible, writer);
            writer.flush();

            result = true;
        } catch (Exception e) {
            Log.warning(e);
        }
        return result;
    }

    public String toXmlString() {
        return toXmlString(false);
    }

    /**
     * Returns whatever was written before a failure, possibly an empty string, since errors are
     * only logged.
     */
    public String toXmlString(boolean compatible) {
        StringWriter writer = new StringWriter();
        try {
            this.serialize(compatible, writer);
        } catch (Exception e) {
            Log.error(e);
        }
        return writer.toString();
    }

    /**
     * Throws RuntimeException when no document is held, which write and toXmlString catch and log;
     * the compatible flag selects IndentingXmlSerializer, and every other setting comes from this
     * object's flags.
     */
    private void serialize(boolean compatible, Writer writer) throws IOException {
        if (!this.hasDocument()) {
            throw new RuntimeException("No any xml document is opened.");
        }

        XmlSerializer serializer;
        if (compatible) {
            serializer = new IndentingXmlSerializer();
        } else {
            serializer = new XmlSerializer();
        }
        serializer.setPreserveWhitespace(preserveWhitespace);
        serializer.setFormatOutput(formatOutput);
        serializer.setEscapeEntities(this.isEscapeEntities());
        serializer.write(getDocWrapper(), writer);
    }

    public void setEscapeEntities(boolean escapeEntities) {
        this.escapeEntities = escapeEntities;
    }

    public boolean isEscapeEntities() {
        return escapeEntities;
    }

    public void setEscapeAmpersands(boolean escapeAmpersands) {
        this.escapeAmpersands = escapeAmpersands;
    }

    public boolean isEscapeAmpersands() {
        return escapeAmpersands;
    }

    public void setIgnoreExternalDtd(boolean ignoreExternalDtd) {
        this.ignoreExternalDtd = ignoreExternalDtd;
    }

    public boolean isIgnoreExternalDtd() {
        return ignoreExternalDtd;
    }

    /**
     * Read only by parseFile, which then sets the file's absolute path as the source's system id.
     */
    private boolean useAbsoluteSystemId = false;

    public void setUseAbsoluteSystemId(boolean useAbsoluteSystemId) {
        this.useAbsoluteSystemId = useAbsoluteSystemId;
    }

    public boolean isUseAbsoluteSystemId() {
        return this.useAbsoluteSystemId;
    }


    private boolean compactOutput = false;

    public void setCompactOutput(boolean compactOutput) {
        this.compactOutput = compactOutput;
    }

    public boolean isCompactOutput() {
        return compactOutput;
    }


    /**
     * Static, so entries from every XmlModifier share one map; an entry lives until
     * removeDocumentInfo, which close calls.
     */
    protected static HashMap documentInfoMap = new HashMap();

    public static void putDocumentInfo(Document doc, ElementLocator locator) {
        documentInfoMap.put(doc, locator);
    }

    public static ElementLocator getDocumentInfo(Document doc) {
        return (ElementLocator) documentInfoMap.get(doc);
    }

    public static void removeDocumentInfo(Document doc) {
        documentInfoMap.remove(doc);
    }
}
