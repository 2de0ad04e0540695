/*
 * Builds a media3 ExoPlayer from the settings and loads each item into it. createPlayer sets the
 * decoder order, decoder fallback, tunneling and audio handling, then keeps the player as an
 * EnginePlayer in player. prepare turns an item and its request headers into a media source and
 * starts it on that player, so createPlayer has to run first.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ExoPlayer (media3) engine. Hardware decoders come first; with altDecode the software-only
 * decoders do, and the others stay as fallback. Tunneling follows the setting, on a surface
 * (render 0) only.
 */
public final class ExoRenderer extends Renderer2 {
    public final Context context;
    public MediaSource currentSource;

    public ExoRenderer(Context context, boolean altDecode, int renderType) {
        super(altDecode, renderType);
        this.context = context;
    }

    // The decoders media3 lists for the format, software-only ones first.
    public static List<MediaCodecInfo> softwareFirst(String mimeType, boolean secure, boolean tunneling) throws androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException {
        // The list comes from media3's default selector. The two passes keep the order within each
        // group, so [hwA, swB, hwC, swD] becomes [swB, swD, hwA, hwC].
        List<MediaCodecInfo> all = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling);
        List<MediaCodecInfo> sorted = new ArrayList<>();
        for (MediaCodecInfo info : all) if (info.softwareOnly) sorted.add(info);
        for (MediaCodecInfo info : all) if (!info.softwareOnly) sorted.add(info);
        return sorted;
    }

    @Override
    public EnginePlayer createPlayer() {
        // With decoder fallback on, a decoder that fails to initialise gives way to the next one
        // in the list. With altDecode, that means the hardware decoders after the software-only
        // ones.
        DefaultRenderersFactory factory = new DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setMediaCodecSelector(altDecode ? ExoRenderer::softwareFirst : MediaCodecSelector.DEFAULT);
        DefaultTrackSelector selector = new DefaultTrackSelector(context);
        // Tunneling needs both "tunnel" set to true and "render" set to 0. Any other render type
        // leaves it off, whatever "tunnel" says.
        selector.setParameters(selector.buildUponParameters().setTunnelingEnabled(Prefs.getBoolean("tunnel", false) && Prefs.getInt("render", 0) == 0));
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
        // Passing true with the attributes makes the player handle audio focus itself. Handling
        // audio becoming noisy makes it pause, for example when headphones are unplugged.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context, factory)
                .setTrackSelector(selector)
                .setAudioAttributes(attributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build();
        return player = new EnginePlayer(exoPlayer);
    }

    // The item's address is loaded with its own request headers (a "User-Agent" header included).
    @Override
    public void prepare(MediaItemHolder item, long position, boolean playWhenReady) {
        // A copy, so taking out User-Agent leaves the item's own map unchanged. The key must match
        // "User-Agent" exactly; a "user-agent" key stays among the default request properties.
        Map<String, String> headers = new HashMap<>(item.getHeaders());
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        String agent = headers.remove("User-Agent");
        if (agent != null) http.setUserAgent(agent);
        http.setDefaultRequestProperties(headers);
        // DefaultDataSource uses the HTTP factory for http(s) addresses and its own sources for
        // local ones.
        currentSource = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, http)).createMediaSource(item.toMediaItem());
        player.exoPlayer.setMediaSource(currentSource, player.startPosition(position));
        player.exoPlayer.prepare();
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public String getName() {
        return "ExoPlayer";
    }
}
