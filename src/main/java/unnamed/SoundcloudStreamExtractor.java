package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The part of a SoundCloud track's stream extractor that turns one of the track's transcodings
 * into the URL of its stream: the transcoding URL, asked with the extractor's client id, answers
 * {"url": ...}.
 */
public class SoundcloudStreamExtractor {
    public final String clientId;

    public SoundcloudStreamExtractor(String clientId) {
        this.clientId = clientId;
    }

    public String resolveUrl(String url) throws IOException, BaseException2 {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new BaseException2("Invalid transcoding url: " + url);
        Request request = new Request.Builder().url(parsed.newBuilder().setQueryParameter("client_id", clientId).build()).build();
        try (Response response = ConfigRepository.client().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            JsonElement json = JsonParser.parseString(response.body().string());
            if (!json.isJsonObject() || !json.getAsJsonObject().has("url")) throw new BaseException2("No stream url in transcoding answer");
            return json.getAsJsonObject().get("url").getAsString();
        }
    }
}
