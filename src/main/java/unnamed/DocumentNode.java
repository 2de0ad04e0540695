package unnamed;

/** The root of an HTML document tree (jsoup's Document): an element named "#root". */
public class DocumentNode extends Node {
    public DocumentNode(String baseUri) {
        super(new Tag("#root", Tag.BLOCK), baseUri, null);
    }

    @Override
    public String nodeName() {
        return "#document";
    }

    // The document itself prints no tags, only its children.
    @Override
    public void outerHtmlHead(ConfigManager accum, CodecSettings out) {
    }

    @Override
    public void outerHtmlTail(ConfigManager accum, CodecSettings out) {
    }
}
