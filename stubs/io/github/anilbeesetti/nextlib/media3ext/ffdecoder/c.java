package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.RendererCapabilities;

/**
 * Stand-in for nextlib's FFmpeg video renderer, whose native FFmpeg decoder is not published on
 * Maven Central. The decoder is not available in this build, so the renderer supports no format
 * and the player picks its other video renderers.
 */
public final class c extends BaseRenderer {
    public c(Handler eventHandler, Object eventListener, int threads, int inputBuffers, int outputBuffers, int mode) {
        super(C.TRACK_TYPE_VIDEO);
    }

    @Override
    public String getName() {
        return "FfmpegVideoRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isEnded() {
        return true;
    }
}
