package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's YouTube API requests over the shared HTTP client (ConfigRepository.client()).
 */
public final class InnertubeClient {

    // POSTs body as JSON to url with each header value, asking for answers in the language of
    // sessionToken. A failed connection throws; the answer's status is checked by readBody.
    public Response post(String url, Map headers, byte[] body, SessionToken sessionToken) throws NetworkException {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(body, MediaType.get("application/json")));
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                for (Object value : (List) header.getValue()) builder.addHeader((String) header.getKey(), String.valueOf(value));
            }
        }
        if (sessionToken != null) builder.header("Accept-Language", sessionToken.languageTag());
        try {
            return ConfigRepository.client().newCall(builder.build()).execute();
        } catch (IOException e) {
            throw new NetworkException("request failed: " + url, e);
        }
    }
}
