package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Fetches the data of a local content uri through Glide. a names the data class, f opens the data
 * and b closes it; c asks to open media-store uris through the media store where it can, and i is
 * the resolver used.
 */
public abstract class ff2 extends LocalUriFetcher {
    public final ContentResolver i;
    public final boolean c;

    public ff2(ContentResolver contentResolver, Uri uri, boolean useMediaStore) {
        super(contentResolver, uri);
        this.i = contentResolver;
        this.c = useMediaStore;
    }

    public abstract Class a();

    public abstract void b(Object data) throws IOException;

    public abstract Object f(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    @Override
    public Class getDataClass() {
        return a();
    }

    @Override
    protected void close(Object data) throws IOException {
        b(data);
    }

    @Override
    protected Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        return f(uri, contentResolver);
    }
}
