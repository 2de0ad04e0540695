/*
 * Node for an HTML comment: it is named "#comment" and writes its value wrapped in <!-- and --> to
 * the accumulator, and both clone methods return a copy cast to this type.
 */
package unnamed;

public final class CommentNode extends DocumentTypeNode {

    public CommentNode(String data) {
        super(data);
    }

    @Override
    public final Object clone() {
        return (CommentNode) super.cloneNode();
    }

    @Override
    public CacheSpec cloneNode() {
        return (CommentNode) super.cloneNode();
    }

    @Override
    public String nodeName() {
        return "#comment";
    }

    @Override
    public void outerHtmlHead(ConfigManager accum, CodecSettings out) {
        accum.append("<!--")
                .append(getValue())
                .append("-->");
    }
}
