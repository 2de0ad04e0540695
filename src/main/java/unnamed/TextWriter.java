package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Writes text of an HTML tree escaped. The option bits: 1 text, 2 attribute value, 4 collapse
 * whitespace runs to one space, 8 drop leading whitespace, 16 drop trailing whitespace.
 */
public final class TextWriter {
    private TextWriter() {
    }

    public static void escape(String text, ConfigManager accum, CodecMode mode, Charset charset, int options) {
        boolean inAttribute = (options & 2) != 0;
        boolean normalise = (options & 4) != 0;
        boolean trimLeading = (options & 8) != 0;
        boolean trimTrailing = (options & 16) != 0;
        CharsetEncoder encoder = charset.newEncoder();
        StringBuilder out = new StringBuilder(text.length());
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        int length = text.length();
        for (int offset = 0; offset < length; ) {
            int codePoint = text.codePointAt(offset);
            offset += Character.charCount(codePoint);
            if (normalise && StringUtils.isWhitespace(codePoint)) {
                if ((trimLeading && !reachedNonWhite) || lastWasWhite) continue;
                // A trailing run is dropped when nothing but whitespace follows it.
                if (trimTrailing && text.substring(offset).trim().isEmpty()) continue;
                out.append(' ');
                lastWasWhite = true;
                continue;
            }
            lastWasWhite = false;
            reachedNonWhite = true;
            switch (codePoint) {
                case '&':
                    out.append("&amp;");
                    break;
                case 0xA0:
                    out.append("&nbsp;");
                    break;
                case '<':
                    out.append(inAttribute ? "<" : "&lt;");
                    break;
                case '>':
                    out.append(inAttribute ? ">" : "&gt;");
                    break;
                case '"':
                    out.append(inAttribute ? "&quot;" : "\"");
                    break;
                default:
                    String chars = new String(Character.toChars(codePoint));
                    // Characters the output charset cannot hold are written as numeric references.
                    if (encoder.canEncode(chars)) out.append(chars);
                    else out.append("&#x").append(Integer.toHexString(codePoint)).append(';');
            }
        }
        accum.append(out);
    }
}
