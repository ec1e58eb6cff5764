/*
 * Provider for runtimes not matching the version prefix; newBuilder throws an Error instead of
 * building, and createDocumentInfo returns a new ElementLocatorImpl on each call.
 */
package xml.dom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.xml.location.ElementLocator;
import app.xml.location.ElementLocatorImpl;
import app.xml.location.LocatingDocumentBuilder;

class LegacyProvider extends DocumentBuilderProvider {
    LegacyProvider() {
    }

    public LocatingDocumentBuilder newBuilder(DocumentBuilderFactory factory) throws ParserConfigurationException {
        throw new Error("Please use JRE 1.5.");
    }

    public ElementLocator createDocumentInfo() {
        return new ElementLocatorImpl();
    }
}
