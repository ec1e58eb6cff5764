/*
 * Loads a fixed local XML file, then prints its available byte count, whether loading gave a
 * document, and the first text node reached through a fixed chain of first children.
 */
package app.xml.samples;

import java.io.File;
import java.io.FileInputStream;

import app.xml.element.DocumentWrapper;
import app.xml.element.XmlDocumentLoader;

public class IgnoredModelPropertiesDump {
  public static void main(final String[] args) {
    try {
      final XmlDocumentLoader documentLoader = new XmlDocumentLoader();
      final FileInputStream fis = new FileInputStream(new File("e:/temp/ignoredModelProperties.xml"));
      System.out.println("available>> " + fis.available());
      final DocumentWrapper xmlDoc = documentLoader.openStream(fis, true);
      System.out.println("xmlDoc=" + (xmlDoc != null));
      // A null document fails here with NullPointerException, which is printed below.
      System.out.println(xmlDoc.getRootElement().getChild("newOperation", 0).getChild("model", 0).getChild("operation", 0).getChild("line", 0).getTextNode(0).getValue());
    }
    catch (final Throwable t) {
      t.printStackTrace();
    }
  }
}
