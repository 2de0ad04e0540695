package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriLoader2 {
   /**
    * Failures to open surface to the caller as IOException.
    */
   Object open(Uri uri, RequestOptions4 options) throws IOException;
}
