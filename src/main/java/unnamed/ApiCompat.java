/*
 * Static helpers that build platform objects: a MediaSession from a context, string and bundle,
 * and WindowInsets builders that start empty or copy existing insets.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.WindowInsets;

public abstract class ApiCompat
{
    public static MediaSession createMediaSession(final Context context, final String s, final Bundle bundle) {
        return new MediaSession(context, s, bundle);
    }
    
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }
    
    public static WindowInsets.Builder newInsetsBuilderFrom(final WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
    
    /**
     * Takes no action and returns at once.
     */
    public static void doNothing() {
    }
}
