package unnamed;

import androidx.collection.ArrayMap;

/**
 * The query or form parameters of a site request, by name.
 */
public final class RequestParams extends ArrayMap<String, String> {

    public RequestParams(int capacity) {
        super(capacity);
    }
}
