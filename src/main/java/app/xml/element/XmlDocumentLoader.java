/*
 * Loads one XML document from a file, string, URL, Reader or InputStream into the inherited
 * XmlModifier state, or creates an empty one, and returns its DocumentWrapper. Each open path ends
 * in a read method that refuses to run while a document is already held, parses with the inherited
 * parser, stores the result with setDocument and then, if asked, runs applyDefaultFilter. One
 * loader therefore holds a single document at a time. The static parse helpers use a new loader
 * per call and close it after a load that returned a wrapper. The public open methods always pass
 * defaultSettings as false.
 */
package app.xml.element;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;

import app.util.Log;
import xml.dom.XmlModifier;

public class XmlDocumentLoader extends XmlModifier {
  //*****************************************************************************
  //
  // Public Methods
  //
  //*****************************************************************************
  @Override
  public DocumentWrapper getDocWrapper() {
    return super.getDocWrapper();
  }

  public DocumentWrapper openFile(File uri) {
    return readFile(uri, false, false);
  }

  public DocumentWrapper openFile(File uri, boolean doFilter) {
    return readFile(uri, doFilter, false);
  }

  public boolean saveFile(File file, boolean compatible) {
    return saveAs(file, compatible);
  }

  /**
   * Nothing is caught here, unlike readUrl and readReader, so any exception from parsing reaches
   * the caller. The document is set before filtering because applyDefaultFilter works on the held
   * document.
   */
  protected DocumentWrapper readFile(File uri, boolean doFilter, boolean defaultSettings) {
    // Opening again on a loader that already holds a document throws instead of replacing it.
    if (hasDocument())
      throw new RuntimeException("Xml document is opened.");

    // Recover Document From File
    Document doc = parseFile(uri, defaultSettings);

    setDocument(doc);

    if (doFilter)
      applyDefaultFilter();

    return getDocWrapper();
  }

  public static DocumentWrapper parseFile2(File filePath) {
    return parseFile3(filePath, false);
  }

  /**
   * Uses a new loader for each call. close runs only when a non-null wrapper came back, and that
   * wrapper is still returned to the caller.
   */
  public static DocumentWrapper parseFile3(File filePath, boolean doFilter) {
    XmlDocumentLoader doc = new XmlDocumentLoader();

    DocumentWrapper wrapper = doc.openFile(filePath, doFilter);
    if (wrapper != null) {
      doc.close();
    }

    return wrapper;
  }

  public DocumentWrapper openString(String uri) {
    return readString(uri, false, false);
  }

  public DocumentWrapper openString(String uri, boolean doFilter) {
    return readString(uri, doFilter, false);
  }

  protected DocumentWrapper readString(String content, boolean doFilter, boolean defaultSettings) {
    if (hasDocument())
      throw new RuntimeException("Xml document is opened.");

    // Recovers Document From Content
    Document doc = parseString(content, defaultSettings);

    setDocument(doc);

    if (doFilter)
      applyDefaultFilter();

    return getDocWrapper();
  }

  public static DocumentWrapper parseString3(String data) {
    return parseString2(data, false);
  }

  public static DocumentWrapper parseString2(String data, boolean doFilter) {
    XmlDocumentLoader doc = new XmlDocumentLoader();

    DocumentWrapper wrapper = doc.openString(data, doFilter);
    if (wrapper != null) {
      doc.close();
    }

    return wrapper;
  }

  public DocumentWrapper openUrl(URL uri) {
    return readUrl(uri, false, false);
  }

  public DocumentWrapper openUrl(URL uri, boolean doFilter) {
    return readUrl(uri, doFilter, false);
  }

  /**
   * Any exception from opening the URL or from readStream is logged and turns into a null result.
   * That includes the already-open RuntimeException thrown by readStream.
   */
  protected DocumentWrapper readUrl(URL uri, boolean doFilter, boolean defaultSettings) {
    DocumentWrapper ref = null;

    try {
      // Recover Document From Resource
      ref = readStream(uri.openStream(), doFilter, defaultSettings);
    } catch (Exception ex) {
      Log.error(ex);
    }

    return ref;
  }

  public DocumentWrapper openReader(Reader in) {
    return readReader(in, false, false);
  }

  public DocumentWrapper openReader(Reader in, boolean doFilter) {
    return readReader(in, doFilter, false);
  }

  /**
   * The already-open check sits outside the try, so it still throws. Parse or filter failures
   * after it are logged and give null.
   */
  protected DocumentWrapper readReader(Reader in, boolean doFilter, boolean defaultSettings) {
    if (hasDocument())
      throw new RuntimeException("Xml document is opened.");

    DocumentWrapper ref = null;

    try {
      // Recover Document From Reader
      setDocument(parseReader(in, defaultSettings));

      // Apply Default Filtering
      if (doFilter)
        applyDefaultFilter();

      ref = getDocWrapper();
    } catch (Exception ex) {
      Log.error(ex);
    }

    return ref;
  }

  public DocumentWrapper openStream(InputStream in) {
    return readStream(in, false, false);
  }

  public DocumentWrapper openStream(InputStream in, boolean doFilter) {
    return readStream(in, doFilter, false);
  }

  protected DocumentWrapper readStream(InputStream in, boolean doFilter, boolean defaultSettings) {
    if (hasDocument())
      throw new RuntimeException("Xml document is opened.");

    // Recover Document From InputStream
    setDocument(parseStream(in, defaultSettings));

    // Apply Default Filtering
    if (doFilter)
      applyDefaultFilter();

    return getDocWrapper();
  }

  /**
   * When createBuilder yields null, no document is set and the wrapper is fetched from a loader
   * without one.
   */
  public DocumentWrapper createDocument() {
    if (hasDocument())
      throw new RuntimeException("Xml document is opened.");

    DocumentBuilder docBuilder = createBuilder();
    if (docBuilder != null)
      setDocument(docBuilder.newDocument());
    return getDocWrapper();
  }
}
