/*
 * Command-line entry that reformats an XML file by loading it and saving it again through
 * XmlDocumentLoader, in place when given one path or to a second path when given two.
 */
package xml.dom;

import java.io.File;

import app.xml.element.XmlDocumentLoader;

public class DomFormatter {
    public static void format(File inFile) {
        format(inFile, inFile);
    }

    public static void format(File fin, File fout) {
        XmlDocumentLoader writer = new XmlDocumentLoader();
        writer.openFile(fin, true);
        writer.saveAs(fout, true);
    }

    public static void main(String[] args) {
        switch (args.length) {
            case (1): format(new File(args[0])); break;
            case (2): format(new File(args[0]), new File(args[1])); break;
            default: System.out.println("Usage: xmlmodifier.DomFormatter <XML file> [output XML file]");
        }
    }
}
