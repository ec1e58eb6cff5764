package app.xml.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlDocumentLoaderTest {
  @TempDir
  File dir;

  @Test
  void editedValuesSurviveSaveAndLoad() throws IOException {
    File file = new File(dir, "settings.xml");
    Files.writeString(file.toPath(),
        "<settings>\n  <window title=\"Main\" visible=\"true\" width=\"640\"/>\n  <obsolete/>\n</settings>\n");

    XmlDocumentLoader loader = new XmlDocumentLoader();
    XmlElement root = loader.openFile(file).getRootElement();
    XmlElement window = root.getChild("window", 0);
    assertEquals(640, window.getIntAttribute("width"));
    assertTrue(window.getBooleanAttribute("visible"));

    window.removeAttribute("title");
    window.setColorAttribute("background", new Color(10, 20, 30, 40));
    window.setDimensionAttribute("size", new Dimension(800, 600));
    window.setPoint2DAttribute("location", new Point(12, 34));
    window.appendChild2("pane").setAttribute("name", "caf\u00e9");
    root.removeChildren("obsolete");
    assertTrue(loader.save());
    loader.close();

    root = new XmlDocumentLoader().openFile(file).getRootElement();
    window = root.getChild("window", 0);
    assertFalse(window.hasAttribute2("title"));
    assertEquals(640, window.getIntAttribute("width"));
    assertEquals(new Color(10, 20, 30, 40), window.getColorAttribute("background"));
    assertEquals(new Dimension(800, 600), window.getDimensionAttribute("size"));
    assertEquals(new Point(12, 34), window.getPointAttribute("location"));
    assertEquals("caf\u00e9", window.getChild("pane", 0).getAttribute("name"));
    assertEquals(0, root.getChildCount("obsolete"));
  }

  @Test
  void unreadableTypedValuesGiveTheDefault() {
    XmlElement root = XmlDocumentLoader.parseString3("<a color=\"red\" size=\"1,2,3\" count=\"many\"/>").getRootElement();
    assertEquals(Color.BLACK, root.getColorAttributeOrDefault("color", Color.BLACK));
    assertEquals(new Dimension(5, 5), root.getDimensionAttributeOrDefault("size", new Dimension(5, 5)));
    assertEquals(7, root.getIntAttributeOrDefault("count", 7));
  }

  @Test
  void entityReferencesAreReadAsTextOnce() {
    XmlDocumentLoader loader = new XmlDocumentLoader();
    loader.setIgnoreExternalDtd(true);
    XmlElement root = loader.openString("<!DOCTYPE r SYSTEM \"http://example.invalid/r.dtd\">"
        + "<r><a>t&nbsp;u</a><b>&copy;&reg;</b></r>").getRootElement();

    assertEquals("t\u00a0u", root.getChild("a", 0).getTextNode(0).getData3());
    assertEquals("\u00a9\u00ae", root.getChild("b", 0).getTextNode(0).getData3());
    String xml = loader.toXmlString();
    assertTrue(xml.contains("<a>t\u00a0u</a>"), xml);
    assertTrue(xml.contains("<b>\u00a9\u00ae</b>"), xml);
  }

  @Test
  void defaultNamespaceElementsTakeTheDeclaredPrefix() {
    XmlElement root = XmlDocumentLoader.parseString3(
        "<xs:schema xmlns:xs=\"urn:s\"><element xmlns=\"urn:s\"><type/></element><other/></xs:schema>").getRootElement();
    assertEquals("xs:type", root.getChild("xs:element", 0).getChild(0).getNodeName2());
    assertEquals("other", root.getChild(1).getNodeName2());
  }
}
