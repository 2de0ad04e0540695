package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads a session description (SDP) of a DESCRIBE reply: the session's attributes and, per media
 * ("m=" line), its type and control url.
 */
public final class SdpParser {
    /** One media of the session. */
    public static final class Media {
        public final String description;
        public String control;

        public Media(String description) {
            this.description = description;
        }
    }

    /** The parsed description. */
    public static final class Description {
        public final HashMap<String, String> attributes = new HashMap<>();
        public final ArrayList<Media> media = new ArrayList<>();
    }

    public static Description parse(String body) {
        Description description = new Description();
        Media current = null;
        for (String line : body.split("\r?\n")) {
            if (line.length() < 2 || line.charAt(1) != '=') continue;
            String value = line.substring(2).trim();
            if (line.charAt(0) == 'm') {
                current = new Media(value);
                description.media.add(current);
            } else if (line.charAt(0) == 'a') {
                int split = value.indexOf(':');
                String name = split < 0 ? value : value.substring(0, split);
                String attribute = split < 0 ? "" : value.substring(split + 1);
                if (current == null) description.attributes.put(name, attribute);
                else if (name.equals("control")) current.control = attribute;
            }
        }
        return description;
    }
}
