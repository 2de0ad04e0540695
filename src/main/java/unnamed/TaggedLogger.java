package unnamed;

import android.util.Log;

/**
 * A logger bound to one tag; messages are String.format patterns at an android.util.Log level.
 */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public static TaggedLogger forTag(String tag) {
        return new TaggedLogger(tag);
    }

    public void log(int priority, String format, Object... args) {
        Log.println(priority, tag, String.format(format, args));
    }
}
