package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/** Reads an XML document into a DOM tree (namespace aware, no external entities). */
public final class XmlParser {
    private XmlParser() {
    }

    // systemId resolves relative references; null when there are none.
    public static Document parse(InputStream in, String systemId) throws ParserConfigurationException, IOException, FormatException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        try {
            return systemId == null ? builder.parse(in) : builder.parse(in, systemId);
        } catch (SAXException e) {
            throw new FormatException(e.getMessage(), e);
        }
    }
}
