package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.FileNotFoundException;

/**
 * Media-store helpers: f tells a media-store uri, e whether the media store can hand out a file in
 * its original format (Android 12 and later), and g opens it that way, without transcoding.
 */
public final class l2 {

    public static boolean f(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    public static boolean e() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static AssetFileDescriptor g(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        Bundle opts = new Bundle();
        opts.putBoolean(MediaStore.EXTRA_ACCEPT_ORIGINAL_MEDIA_FORMAT, true);
        return contentResolver.openTypedAssetFileDescriptor(uri, "*/*", opts);
    }
}
