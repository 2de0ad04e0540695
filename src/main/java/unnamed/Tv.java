/*
 * Reads an XMLTV document from a stream into flat lists of channels and programmes in document
 * order. parse walks the pull parser's events once and keeps the channel or programme whose
 * element is open. Display names and icons attach to the open channel and titles to the open
 * programme; closing tags clear them, so these elements outside any channel or programme are
 * dropped. Attributes that are missing become empty strings, so fields that are read stay
 * non-null.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An XMLTV guide: its channels (id, names, icon) and programmes (channel id, start and stop as
 * "yyyyMMddHHmmss +zzzz", title).
 */
public final class Tv {
    public final List<Channel> channels = new ArrayList<>();
    public final List<Programme> programmes = new ArrayList<>();

    public static final class Channel {
        public String id = "";
        public final List<String> names = new ArrayList<>();
        public String icon = "";

        public String getId() {
            return id;
        }
    }

    public static final class Programme {
        public String channel = "";
        public String start = "";
        public String stop = "";
        public String title = "";

        public String getChannel() {
            return channel;
        }

        public String getStart() {
            return start;
        }

        public String getStop() {
            return stop;
        }

        public String getTitle() {
            return title;
        }
    }

    public static Tv parse(InputStream stream) throws Exception {
        Tv tv = new Tv();
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect the encoding from the document itself.
        parser.setInput(stream, null);
        Channel channel = null;
        Programme programme = null;
        // Starts from the current event, START_DOCUMENT, and stops at END_DOCUMENT; text and other
        // events are skipped below.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG) {
                // Clearing here keeps a display-name or icon that follows </channel> from
                // attaching to the channel before it.
                if ("channel".equals(parser.getName())) channel = null;
                if ("programme".equals(parser.getName())) programme = null;
                continue;
            }
            if (event != XmlPullParser.START_TAG) continue;
            switch (parser.getName()) {
                case "channel":
                    channel = new Channel();
                    channel.id = value(parser.getAttributeValue(null, "id"));
                    tv.channels.add(channel);
                    break;
                case "display-name":
                    // nextText reads the element's text and moves to its end tag; an element
                    // holding child elements makes the parser throw.
                    if (channel != null) channel.names.add(parser.nextText().trim());
                    break;
                case "icon":
                    if (channel != null) channel.icon = value(parser.getAttributeValue(null, "src"));
                    break;
                case "programme":
                    programme = new Programme();
                    programme.channel = value(parser.getAttributeValue(null, "channel"));
                    programme.start = value(parser.getAttributeValue(null, "start"));
                    programme.stop = value(parser.getAttributeValue(null, "stop"));
                    tv.programmes.add(programme);
                    break;
                case "title":
                    // Only the first title is kept: a second title fails the isEmpty check, and
                    // its text event is skipped by the loop.
                    if (programme != null && programme.title.isEmpty()) programme.title = parser.nextText().trim();
                    break;
                default:
                    break;
            }
        }
        return tv;
    }

    /**
     * Null-safe trim: a missing attribute gives "", and " a1 " gives "a1".
     */
    private static String value(String text) {
        return text == null ? "" : text.trim();
    }
}
