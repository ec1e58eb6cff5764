/*
 * Provider for runtimes matching the version prefix; newBuilder throws an Error instead of
 * building, and createDocumentInfo returns a new NullElementLocator on each call.
 */
package xml.dom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.xml.location.ElementLocator;
import app.xml.location.LocatingDocumentBuilder;
import app.xml.location.NullElementLocator;

class ModernProvider extends DocumentBuilderProvider {
    ModernProvider() {
    }

    public LocatingDocumentBuilder newBuilder(DocumentBuilderFactory factory) throws ParserConfigurationException {
        throw new Error("This method is no longer available.");
    }

    public ElementLocator createDocumentInfo() {
        return new NullElementLocator();
    }
}
