package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * The base of renderers. state 0 is disabled, 1 enabled and 2 started. Samples are read from the
 * current stream; readingPositionUs is how far it has been read (Long.MIN_VALUE at its end).
 */
public abstract class RendererBase {
    public final int trackType;
    public final ListenerHolder formatHolder = new ListenerHolder(0);
    public int state;
    public SampleStream stream;
    public Format[] streamFormats;
    public boolean streamIsFinal;
    public Object pendingStreamInfo;
    public long rendererOffsetUs;
    public long lastResetPositionUs = -9223372036854775807L;
    public long readingPositionUs = Long.MIN_VALUE;

    public RendererBase(int trackType) {
        this.trackType = trackType;
    }

    /** Packs format support (bits 0-2), adaptive support, tunneling and hardware flags. */
    public static int createCapabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
    }

    public abstract String getName();

    public abstract int supportsFormat(Format format);

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public abstract boolean isReady();

    public abstract boolean isEnded();

    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, PeriodId periodId) {
    }

    public void onPositionReset(long positionUs, boolean joining, boolean sampleStreamIsResetting) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onDisabled() {
    }

    public void onReset() {
    }

    public final boolean hasReadStreamToEnd() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    /** Switches to another stream; later samples are offset by offsetUs. */
    public final void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs, PeriodId periodId) {
        Checks.checkState(!streamIsFinal);
        this.stream = stream;
        if (readingPositionUs == Long.MIN_VALUE) {
            readingPositionUs = startPositionUs;
        }
        this.streamFormats = formats;
        this.rendererOffsetUs = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs, periodId);
    }

    /**
     * Reads from the stream: -5 when a format was read into formatHolder, -4 for a sample (or the
     * end of the stream) in buffer, -3 when nothing is available. Sample times get the renderer
     * offset added.
     */
    public final int readSource(ListenerHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        int result = stream.readData(formatHolder, buffer, readFlags);
        if (result == -4) {
            if (buffer.isEndOfStream()) {
                readingPositionUs = Long.MIN_VALUE;
                return streamIsFinal ? -4 : -3;
            }
            buffer.timeUs += rendererOffsetUs;
            readingPositionUs = Math.max(readingPositionUs, buffer.timeUs);
        }
        return result;
    }
}
