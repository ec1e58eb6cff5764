/*
 * Produces indented, non-compact XML in which text content is trimmed and split into lines. When
 * the text has several lines, or shares its parent with other nodes, each line goes on its own
 * line indented at the current depth. A single line that is the parent's only child stays inline.
 * Escaping is applied after the lines are assembled.
 */
package app.xml.format;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

final class MultilineTextSerializer extends IndentingXmlSerializer {
  MultilineTextSerializer(boolean compact) {
    super(compact);
  }

  @Override
  protected void writeText(Node n) throws IOException {
    String data;
    try {
      data = (n != null) ? n.getNodeValue() : null;
    }
    catch (Throwable t) {
      data = null;
    }

    if (data != null) {
      BufferedReader reader = new BufferedReader(new StringReader(data.trim()));
      List lines = new ArrayList();
      for (String s = null; (s = reader.readLine()) != null;) {
        lines.add(s.trim());
      }
      reader.close();

      // multi-line text, or text beside other child nodes,
      // is put on indented lines of its own
      boolean singleTextNode = n.getParentNode().getChildNodes().getLength() == 1;

      if ((lines.size() > 1) || !singleTextNode) {
        StringBuffer s = new StringBuffer();
        for (Object line : lines) {
          s.append("\n");
          s.append(indentation(getDepth()));
          s.append(line);
        }
        // For an element at depth 0 holding only " x\n y ", depth is 1 here, so the output is
        // "\n\tx\n\ty\n", and the closing tag follows at the parent's indentation.
        if (singleTextNode) {
          s.append("\n");
          s.append(indentation(getDepth() - 1));
        }
        data = s.toString();
      }

      data = data.replaceAll("&", "&amp;");
      data = data.replaceAll("<", "&lt;");
      data = data.replaceAll(">", "&gt;");
      data = data.replace("\"", "&quot;");

      if (isEscapeUnicode()) {
        data = UnicodeEscapes.escapeUnicode(data);
      }
      print(data);
    }
  }
}
