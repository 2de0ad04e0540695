package unnamed;

import android.net.Uri;

import java.util.Map;

/** Creates the default extractors, in the order of {@link ej0}. */
public final class DefaultExtractorsFactory {
    public final ej0 factory = new ej0();

    public Extractor[] createExtractors() {
        return factory.c();
    }

    /** Types inferred from the response headers and the uri are tried first. */
    public Extractor[] createExtractors(Map responseHeaders, Uri uri) {
        return factory.d(responseHeaders, uri);
    }
}
