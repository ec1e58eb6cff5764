package app.xml.format;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.xml.element.DocumentWrapper;
import app.xml.element.XmlDocumentLoader;

class IndentingXmlSerializerTest {
  @Test
  void unicodeEscapedTextReadsBackAsWritten() {
    String text = "\\u00e9 is written as caf\u00e9 \u2603";
    DocumentWrapper doc = new XmlDocumentLoader().createDocument();
    doc.createRootElement("t").appendTextNode(text);

    String xml = IndentingXmlSerializer.toXml(doc.getDocument(), false, true);
    assertTrue(xml.chars().allMatch(c -> c < 128), xml);
    assertEquals(text, XmlDocumentLoader.parseString3(xml).getRootElement().getTextNode(0).getData3());
  }
}
