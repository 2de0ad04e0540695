package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A node of an HTML document tree: an element (Node) or a leaf such as a comment or data node.
 * parentNode is the element holding it and siblingIndex its place among that element's children.
 */
public abstract class CacheSpec implements Cloneable {
    public static final List EMPTY_CHILDREN = Collections.emptyList();
    public Node parentNode;
    public int siblingIndex;

    public abstract String nodeName();

    public abstract boolean hasAttributes();

    public abstract Attributes attributes();

    public abstract String baseUri();

    public abstract int childNodeSize();

    public abstract List childNodes();

    /** Writes the start of this node's HTML, or all of it for a leaf. */
    public abstract void outerHtmlHead(ConfigManager accum, CodecSettings out);

    public String nodeValue() {
        return "";
    }

    /** The attribute's value, or "" when it is absent. */
    public String getAttributeValue(String key) {
        return hasAttributes() ? attributes().get(key) : "";
    }

    public String attr(String key) {
        return getAttributeValue(key);
    }

    public void setAttribute(String key, String value) {
        attributes().put(key, value);
    }

    public CacheSpec getParent() {
        return parentNode;
    }

    public boolean isNamed(String name) {
        return nodeName().equals(name);
    }

    /** The document at the root of this node's tree, or null when the root is not a document. */
    public DocumentNode ownerDocument() {
        CacheSpec root = this;
        while (root.parentNode != null) {
            root = root.parentNode;
        }
        return root instanceof DocumentNode ? (DocumentNode) root : null;
    }

    public CacheSpec firstChild() {
        return childNodeSize() == 0 ? null : (CacheSpec) childNodes().get(0);
    }

    public CacheSpec nextSibling() {
        if (parentNode == null) {
            return null;
        }
        List siblings = parentNode.childNodes();
        int index = siblingIndex + 1;
        return siblings.size() > index ? (CacheSpec) siblings.get(index) : null;
    }

    public CacheSpec previousSibling() {
        if (parentNode == null || siblingIndex == 0) {
            return null;
        }
        return (CacheSpec) parentNode.childNodes().get(siblingIndex - 1);
    }

    /** The text of this node: its value for a leaf, else its children's text joined. */
    public String s() {
        if (childNodeSize() == 0) {
            return nodeValue();
        }
        StringBuilder text = new StringBuilder();
        for (Object child : childNodes()) {
            text.append(((CacheSpec) child).s());
        }
        return text.toString();
    }

    /** Shallow copy placed under parent (null for none); children are copied by copy(). */
    public CacheSpec clone2(CacheSpec parent) {
        try {
            CacheSpec clone = (CacheSpec) super.clone();
            clone.parentNode = (Node) parent;
            clone.siblingIndex = parent == null ? 0 : siblingIndex;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Deep copy of this node and its descendants, detached from any parent. */
    public CacheSpec copy() {
        CacheSpec clone = clone2(null);
        copyChildren(clone);
        return clone;
    }

    public static void copyChildren(CacheSpec clone) {
        List children = clone.childNodes();
        for (int i = 0; i < clone.childNodeSize(); i++) {
            CacheSpec child = ((CacheSpec) children.get(i)).clone2(clone);
            children.set(i, child);
            copyChildren(child);
        }
    }

    public CacheSpec cloneNode() {
        return copy();
    }
}
