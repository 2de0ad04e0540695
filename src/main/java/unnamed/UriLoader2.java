/*
 * Contract for producing a result from a URI with an input stream; it may fail with IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface UriLoader2 {
   Object open(Uri uri, InputStream options) throws IOException;
}
