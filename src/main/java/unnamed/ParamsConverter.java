package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Reads the library params of a legacy browser request from its options bundle.
 */
public final class ParamsConverter {
    // Null options give null params. The recent, offline and suggested hints are the platform's
    // MediaBrowserService root hint keys.
    public static FlagBundle fromBundle(Context context, Bundle options) {
        if (options == null) return null;
        try {
            options.setClassLoader(context.getClassLoader());
            boolean recent = options.getBoolean("android.service.media.extra.RECENT");
            boolean offline = options.getBoolean("android.service.media.extra.OFFLINE");
            boolean suggested = options.getBoolean("android.service.media.extra.SUGGESTED");
            return new FlagBundle(options, recent, offline, suggested);
        } catch (Exception e) {
            return new FlagBundle(Bundle.EMPTY, false, false, false);
        }
    }
}
