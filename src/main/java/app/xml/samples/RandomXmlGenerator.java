package app.xml.samples;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import app.xml.element.DocumentWrapper;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class RandomXmlGenerator {
  // SIZING

  // minimum number of child elements per parent element
  private static final int MIN_CHILDREN = 3;

  // minimum length for an element name
  private static final int MIN_NAME_LENGTH = 5;

  // minimum number of attributes per element
  private static final int MIN_ATTRIBUTES = 0;

  // exclusive upper bound of the additional attributes per element
  private static final int MAX_ATTRIBUTES = 10;

  // maximum tree depth
  private static final int MAX_DEPTH = 5;

  // maximum range of the additional name characters
  private static final int NAME_LENGTH_RANGE = 10;

  // RANDOM

  private static final Random RANDOM = new Random();

  private static char randomLetter() {
    // Picks 0 to 25, then moves it into the upper or lower case letters with equal chance.
    char rv = (char) RANDOM.nextInt('z' - 'a' + 1);
    if (RANDOM.nextBoolean()) {
      rv = (char) (rv + 'A');
    }
    else {
      rv = (char) (rv + 'a');
    }
    return rv;
  }
  public static String randomString(int length) {
    StringBuffer rv = new StringBuffer();
    for (int i = 0; i < length; i ++) {
      rv.append(randomLetter());
    }
    return rv.toString();
  }

  private String randomName() {
    // Names are 5 to 14 letters long.
    return randomString(RANDOM.nextInt(NAME_LENGTH_RANGE) + MIN_NAME_LENGTH);
  }

  // XML DOCUMENT

  public RandomXmlGenerator(final DocumentWrapper xmlDoc) {
    // create a root element for the document
    final int childIndexOffset = 0;
    // Depth 1 to 5 and the root sits at depth 0, so trees have 2 to 6 levels; with depth 5 and 7
    // children each, leaves alone reach 7^5 = 16807.
    final int depth = RANDOM.nextInt(MAX_DEPTH) + 1;
    // childIndexOffset is passed as the starting depth, 0 for the root.
    populate(xmlDoc.createRootElement(randomName()), childIndexOffset, depth);
  }

  private void populate(
    final XmlElement parent, final int depth, final int maxDepth) {
    // attach attributes to the parent element
    final int attributes = RANDOM.nextInt(MAX_ATTRIBUTES) + MIN_ATTRIBUTES;
    // Between 0 and 9 attributes per element.
    for (int i = 0; i < attributes; i ++) {
      parent.setAttribute2(randomName(), randomName());
    }

    // attach child elements to the parent
    if (depth < maxDepth) {
      // 3 to 7 child elements
      final int children = RANDOM.nextInt(5) + MIN_CHILDREN;
      for (int i = 0; i < children; i ++) {
        populate(parent.appendChild2(randomName()), depth + 1, maxDepth);
      }
    }
  }

  public static void main(final String[] args) {
    try {
      // create an in-memory XML document to be populated
      final XmlDocumentLoader documentLoader = new XmlDocumentLoader();
      final DocumentWrapper xmlDoc = documentLoader.createDocument();

      // populate the document
      new RandomXmlGenerator(xmlDoc);

      // dump the document to a file
      final String xml = documentLoader.toXmlString();
      // Relative path: the file lands in the working directory and replaces any existing one.
      final File outputFile = new File("dummy.xml");
      FileOutputStream fos = new FileOutputStream(outputFile);
      // getBytes uses the platform default charset; the generated names contain only ASCII
      // letters.
      fos.write(xml.getBytes());
      fos.flush();
      fos.close();

      // close the document loader
      documentLoader.close();
    }
    catch (final Throwable t) {
      t.printStackTrace();
    }
  }
}
