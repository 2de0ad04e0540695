package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads artwork. As an instance: the session's bitmap loader (decode bytes, load a URI, or load the
 * artwork a PlaySpec names; null when it names none). As static helpers: a poster into an image
 * view through Glide.
 */
public interface ImageLoader {
    PendingResult decodeBitmap(byte[] data);

    PendingResult loadBitmap(Uri uri);

    PendingResult loadFromMetadata(PlaySpec playSpec);

    // The name describes the image; an empty URL clears the view instead of loading.
    static void load(String name, String url, ImageView view) {
        view.setContentDescription(name);
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).into(view);
    }
}
