/*
 * Lazily created shared provider chosen by the running Java specification version: versions
 * starting with "1.5" get ModernProvider, any other gets LegacyProvider. Callers use it to get
 * document builders and a per-document ElementLocator.
 */
package xml.dom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.xml.location.ElementLocator;
import app.xml.location.LocatingDocumentBuilder;

public abstract class DocumentBuilderProvider {
    private static final String SPEC_1_4 = "1.4";
    private static final String SPEC_1_5 = "1.5";

    private static DocumentBuilderProvider instance;

    DocumentBuilderProvider() {
    }

    public static DocumentBuilderProvider getInstance() {
        if (instance == null) {
            // Standard system property present in every Java runtime; e.g. a value of "17" does
            // not match the prefix and selects LegacyProvider.
            String spec = System.getProperty("java.specification.version");
            if (spec.startsWith(SPEC_1_5)) {
                instance = new ModernProvider();
            } else {
                instance = new LegacyProvider();
            }
        }
        return instance;
    }

    public abstract LocatingDocumentBuilder newBuilder(DocumentBuilderFactory factory) throws ParserConfigurationException;

    public abstract ElementLocator createDocumentInfo();
}
