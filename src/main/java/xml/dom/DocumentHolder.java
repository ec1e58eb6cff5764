/*
 * Pairs a parsed DOM Document with its ElementLocator; the setters are package-private, so only
 * xml.dom code fills it.
 */
package xml.dom;

import org.w3c.dom.Document;

import app.xml.location.ElementLocator;

public class DocumentHolder {
    private Document document;
    private ElementLocator documentInfo;

    public Document getDocument() {
        return document;
    }

    public ElementLocator getDocumentInfo() {
        return documentInfo;
    }

    void setDocument(Document document) {
        this.document = document;
    }

    void setDocumentInfo(ElementLocator documentInfo) {
        this.documentInfo = documentInfo;
    }
}
