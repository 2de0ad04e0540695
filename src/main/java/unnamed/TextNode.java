package unnamed;

/** A text node of an HTML tree; getValue() is its text as written. */
public final class TextNode extends DocumentTypeNode {
    public TextNode(String text) {
        super(text);
    }

    @Override
    public final String nodeName() {
        return "#text";
    }

    @Override
    public final void outerHtmlHead(ConfigManager accum, CodecSettings out) {
        accum.append(getValue());
    }

    // Whether the text collected so far ends in a space.
    public static boolean G(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    /**
     * Appends the node's text. Inside an element that keeps its whitespace the text goes in as
     * written; otherwise each run of whitespace becomes one space, and none at all right after a
     * space already collected.
     */
    public static void appendNormalisedText(StringBuilder sb, TextNode node) {
        String text = node.getValue();
        if (node.parentNode != null && node.parentNode.tag.hasOption(Tag.PRESERVE_WHITESPACE)) {
            sb.append(text);
            return;
        }
        boolean lastWasWhite = G(sb);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (StringUtils.isWhitespace(c)) {
                if (!lastWasWhite) {
                    sb.append(' ');
                    lastWasWhite = true;
                }
            } else {
                sb.append(c);
                lastWasWhite = false;
            }
        }
    }
}
