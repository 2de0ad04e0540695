package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * The body of an HTTP response handed to a WebView: closing the stream closes the response too.
 */
public final class ProxiedStream extends FilterInputStream {
    public final Response response;

    public ProxiedStream(InputStream input, Response response) {
        super(input);
        this.response = response;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            response.close();
        }
    }
}
