package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of an HTML document tree: its tag, attributes and child nodes (jsoup's Element).
 * Printing writes the start tag in outerHtmlHead and the end tag in outerHtmlTail.
 */
public class Node extends CacheSpec {
    public Tag tag;
    public Attributes attributes;
    public String baseUri;
    public List<CacheSpec> children = new ArrayList<>();

    public Node(Tag tag, String baseUri, Attributes attributes) {
        this.tag = tag;
        this.baseUri = baseUri;
        this.attributes = attributes;
    }

    @Override
    public String nodeName() {
        return tag.name;
    }

    public boolean nameIs(String name) {
        return tag.name.equals(name);
    }

    public boolean isBlock() {
        return tag.hasOption(Tag.BLOCK);
    }

    @Override
    public boolean hasAttributes() {
        return attributes != null;
    }

    @Override
    public Attributes attributes() {
        if (attributes == null) {
            attributes = new Attributes();
        }
        return attributes;
    }

    /** The base uri of this element, else of the nearest ancestor that has one. */
    @Override
    public String baseUri() {
        for (Node node = this; node != null; node = node.parentNode) {
            if (node.baseUri != null) {
                return node.baseUri;
            }
        }
        return "";
    }

    @Override
    public int childNodeSize() {
        return children.size();
    }

    @Override
    public List childNodes() {
        return children;
    }

    public boolean hasValue(String key) {
        return hasAttributes() && attributes.indexOfKey(key) != -1;
    }

    public String value(String key) {
        return getAttributeValue(key);
    }

    /** Adds child at the end of the children, taking it from its old parent. */
    public Node appendChild(CacheSpec child) {
        if (child.parentNode != null) {
            ((Node) child.parentNode).removeChild(child);
        }
        child.parentNode = this;
        child.siblingIndex = children.size();
        children.add(child);
        return this;
    }

    public void removeChild(CacheSpec child) {
        children.remove(child.siblingIndex);
        reindexChildren(child.siblingIndex);
        child.parentNode = null;
    }

    public void reindexChildren(int start) {
        for (int i = start; i < children.size(); i++) {
            children.get(i).siblingIndex = i;
        }
    }

    /** A copy gets its own child list, so copyChildren fills it without touching this one. */
    @Override
    public CacheSpec clone2(CacheSpec parent) {
        Node clone = (Node) super.clone2(parent);
        clone.children = new ArrayList<>(children);
        return clone;
    }

    @Override
    public Node copy() {
        return (Node) super.copy();
    }

    /** Takes this element out of its parent; it keeps its own children. */
    public void detach() {
        if (parentNode != null) {
            parentNode.removeChild(this);
        }
    }

    /** Puts other where this element stands; this element is detached. */
    public void replaceWith(Node other) {
        Node parent = parentNode;
        if (parent == null || other == this) {
            return;
        }
        other.detach();
        int index = siblingIndex;
        parent.children.set(index, other);
        other.parentNode = parent;
        other.siblingIndex = index;
        parentNode = null;
    }

    public Node firstElementChild() {
        for (CacheSpec child : children) {
            if (child instanceof Node) {
                return (Node) child;
            }
        }
        return null;
    }

    public Node nextElementSibling() {
        for (CacheSpec next = nextSibling(); next != null; next = next.nextSibling()) {
            if (next instanceof Node) {
                return (Node) next;
            }
        }
        return null;
    }

    /** The elements under this one (itself included) named query; "*" takes every element. */
    public NameValueList select(String query) {
        NameValueList found = new NameValueList(0);
        collect(query.trim(), found);
        return found;
    }

    public void collect(String name, NameValueList found) {
        if ("*".equals(name) || tag.name.equalsIgnoreCase(name)) {
            found.add(this);
        }
        for (CacheSpec child : children) {
            if (child instanceof Node) {
                ((Node) child).collect(name, found);
            }
        }
    }

    // The text of the element and its descendants.
    public String content() {
        return s();
    }

    // The HTML of the element's children.
    public String markup() {
        ConfigManager accum = new ConfigManager();
        CodecSettings out = new CodecSettings();
        for (CacheSpec child : children) {
            writeTree(child, accum, out);
        }
        return accum.toString();
    }

    public static void writeTree(CacheSpec node, ConfigManager accum, CodecSettings out) {
        node.outerHtmlHead(accum, out);
        for (Object child : node.childNodes()) {
            writeTree((CacheSpec) child, accum, out);
        }
        if (node instanceof Node) {
            ((Node) node).outerHtmlTail(accum, out);
        }
    }

    @Override
    public void outerHtmlHead(ConfigManager accum, CodecSettings out) {
        accum.append('<').append(tag.name);
        if (attributes != null) {
            for (AttributeEntry entry : attributes) {
                if (AttributeStore.isInternalKey(entry.key)) continue;
                accum.append(' ').append(entry.key);
                if (entry.value != null) {
                    accum.append("=\"").append(escapeAttribute(entry.value)).append('"');
                }
            }
        }
        accum.append('>');
    }

    public void outerHtmlTail(ConfigManager accum, CodecSettings out) {
        accum.append("</").append(tag.name).append('>');
    }

    public static String escapeAttribute(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
