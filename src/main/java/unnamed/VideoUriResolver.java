/*
 * Loader for URIs whose scheme is "video". fetch does no I/O and returns its input minus the first
 * eight characters.
 */
package unnamed;

import android.net.Uri;

public final class VideoUriResolver implements ResultLoader {
    @Override
    public boolean isSupported(Uri uri) {
        return "video".equals(ColorMath.getScheme(uri));
    }

    @Override
    public String fetch(String part) {
        return part.substring(8);
    }

    @Override
    public void stop() { }

    @Override
    public void release() { }
}
