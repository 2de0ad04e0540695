package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Sub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the player plays: the site's result for an episode under its key, with the address to play,
 * its request headers and the metadata shown in the media controls. A result that needs parsing
 * has no address until the parse finds it.
 */
public final class MediaItemHolder {
    public final Result result;
    public final String key;
    public PlaySpec spec;
    public final boolean parse;
    public final boolean useParse;
    public String url;
    public Map<String, String> headers;
    // The media type the player applies (PlayerController.applyMediaType): 1 audio alone, 0 video.
    public int type;

    public MediaItemHolder(Result result, String key, PlaySpec spec, boolean parse, boolean useParse, String url, Map<String, String> headers) {
        this.result = result;
        this.key = key;
        this.spec = spec == null ? PlaySpec.EMPTY : spec;
        this.parse = parse;
        this.useParse = useParse;
        this.url = url;
        this.headers = headers == null ? new HashMap<>() : headers;
    }

    // A result whose address plays as it is.
    public static MediaItemHolder forDirect(Result result, String key, PlaySpec spec) {
        return new MediaItemHolder(result, key, spec, false, false, result.getRealUrl(), result.getHeader());
    }

    // A result whose address the parse must find first.
    public static MediaItemHolder forParse(Result result, String key, PlaySpec spec, boolean useParse) {
        return new MediaItemHolder(result, key, spec, true, useParse, null, result.getHeader());
    }

    // The address the parse found, with the headers it asks for on top of the site's.
    public void setParsed(String url, Map<String, String> parsedHeaders) {
        this.url = url;
        if (parsedHeaders != null) headers.putAll(parsedHeaders);
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    // A holder is prepared only once its address is known.
    public void ensureReady() {
        if (!hasUrl()) throw new IllegalStateException("No address to play yet");
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    // The media3 item: address, a format hint from the site, outside subtitles and metadata.
    public MediaItem toMediaItem() {
        MediaItem.Builder builder = new MediaItem.Builder().setUri(Uri.parse(url)).setMediaId(key == null ? url : key);
        String format = result == null ? "" : result.getFormat();
        if (!TextUtils.isEmpty(format)) builder.setMimeType(format);
        else if (url.contains(".m3u8")) builder.setMimeType(MimeTypes.APPLICATION_M3U8);
        List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        if (result != null && result.subs != null) {
            for (Sub sub : result.subs) {
                if (TextUtils.isEmpty(sub.getUrl())) continue;
                subtitles.add(new MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub.getUrl()))
                        .setMimeType(TextUtils.isEmpty(sub.getFormat()) ? MimeTypes.APPLICATION_SUBRIP : sub.getFormat())
                        .setLabel(sub.getName()).setLanguage(sub.lang).build());
            }
        }
        builder.setSubtitleConfigurations(subtitles);
        MediaMetadata.Builder metadata = new MediaMetadata.Builder();
        if (spec.title != null) metadata.setTitle(spec.title.toString());
        if (spec.artist != null) metadata.setArtist(spec.artist.toString());
        if (spec.artworkUri != null) metadata.setArtworkUri(Uri.parse(spec.artworkUri.toString()));
        return builder.setMediaMetadata(metadata.build()).build();
    }

    public String title() {
        return spec.title == null ? "" : spec.title.toString();
    }
}
