/*
 * A leaf node that can never have children, whose value starts as one String and is turned into an
 * Attributes map only when needed. While it is still a String, getAttributeValue answers only for
 * the key nodeName() and returns an empty string for any other key. attr, attributes and
 * setAttribute call ensureAttributes first, which moves the String into an Attributes entry keyed
 * by nodeName(). After that, attribute reads go through the base class. hasAttributes reports
 * whether that move has happened, and a clone gets its own copy of the map.
 */
package unnamed;

import java.util.List;

public abstract class DocumentTypeNode extends CacheSpec {
    public Object value;

    public DocumentTypeNode(String str) {
        // The initial value must be non-null, since it is later stored as the nodeName()
        // attribute.
        Clamp.requireNotNull(str);
        this.value = str;
    }

    /**
     * Runs at most once per node: if value is "v" and nodeName() returns "n", value becomes an
     * Attributes holding n=v, and later calls see Attributes and do nothing.
     */
    public final void ensureAttributes() {
        Object obj = this.value;
        if (!(obj instanceof Attributes)) {
            String str = (String) obj;
            Attributes attributes = new Attributes();
            this.value = attributes;
            attributes.put(nodeName(), str);
        }
    }

    @Override
    public final String attr(String str) {
        ensureAttributes();
        return super.attr(str);
    }

    @Override
    public final Attributes attributes() {
        ensureAttributes();
        return (Attributes) this.value;
    }

    @Override
    public final String baseUri() {
        // Takes the base URI from the owner document, or returns an empty string when the node has
        // no owner document.
        DocumentNode document = super.ownerDocument();
        if (document != null) {
            return document.baseUri();
        }
        return "";
    }

    @Override
    public final int childNodeSize() {
        return 0;
    }

    @Override
    public final CacheSpec clone2(CacheSpec node) {
        // The Attributes map is cloned so the copy and the original don't share one map; a String
        // value needs no copy because it is immutable.
        DocumentTypeNode pubTypeDecl = (DocumentTypeNode) super.clone2(node);
        Object obj = this.value;
        if (obj instanceof Attributes) {
            pubTypeDecl.value = ((Attributes) obj).clone();
        }
        return pubTypeDecl;
    }

    @Override
    public final List childNodes() {
        return CacheSpec.EMPTY_CHILDREN;
    }

    @Override
    public final String getAttributeValue(String key) {
        if (!(this.value instanceof Attributes)) {
            // Before the move to Attributes, only the nodeName() key has a value; every other key
            // gives an empty string.
            return nodeName().equals(key) ? (String) this.value : "";
        } else {
            return super.getAttributeValue(key);
        }
    }

    public final String getValue() {
        return getAttributeValue(nodeName());
    }

    @Override
    public final boolean hasAttributes() {
        return this.value instanceof Attributes;
    }

    @Override
    public final String nodeValue() {
        return getValue();
    }

    @Override
    public final DocumentNode ownerDocument() {
        return super.ownerDocument();
    }

    @Override
    public final void setAttribute(String key, String val) {
        ensureAttributes();
        super.setAttribute("pubSysKey", val);
    }

}
