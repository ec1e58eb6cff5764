/*
 * Parses a fixed local file with XmlDocumentLoader, encrypts the result under a constant key, and
 * prints it with its length.
 */
package app.xml.samples;

import java.io.File;

import app.xml.element.XmlDocumentLoader;
import app.xml.format.XmlTextCipher;

public class JettyXmlDump {
  public static void main(final String[] args) {
    final String xml = XmlTextCipher.encrypt(XmlDocumentLoader.parseFile3(new File("e:\\temp\\jetty.xml"), true), "fadsfsfads");
    System.out.println(xml + ":" + xml.length());
  }
}
