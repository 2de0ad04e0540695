package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Makes the extractors a progressive load sniffs with, in order; the load may hand over the
 * response headers and the uri so that likely formats come first. createExtractors and c are one
 * step under two names (so are createExtractors(Map, Uri) and d): an implementation writes one of
 * each pair and the other hands on to it.
 */
public interface Callback3 {
    default Extractor[] createExtractors() {
        return c();
    }

    default Extractor[] c() {
        return createExtractors();
    }

    default Extractor[] createExtractors(Map responseHeaders, Uri uri) {
        return d(responseHeaders, uri);
    }

    default Extractor[] d(Map responseHeaders, Uri uri) {
        return createExtractors(responseHeaders, uri);
    }

    // Called before the first and after the last use; a factory without state has nothing to do.
    default void prepare() {
    }

    default void reset() {
    }

    // A factory that picks no subtitle parsers ignores the selector.
    default void setFallbackSelector(FallbackSelector fallbackSelector) {
    }
}
