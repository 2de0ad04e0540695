/*
 * Reads metadata samples from its stream, decodes them, unwraps nested metadata and hands each
 * non-empty result to the output once playback reaches its presentation time. At most one decoded
 * result waits in pendingMetadata, and render keeps reading and emitting until nothing more is
 * due. A presentation time is a renderer position minus streamOffsetUs, and onStreamChanged
 * rebases that offset. Results go through a Handler on the given Looper when one is supplied;
 * otherwise render delivers them directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class MetadataRenderer extends RendererBase implements Handler.Callback {
    public final ParserProvider output;
    public final Handler handler;
    public final EdgeTreatment decoderFactory;
    public final DecoderInput buffer;

    public FragmentHost decoder;
    public boolean inputEnded;
    public boolean outputEnded;
    public long streamOffsetUs;
    public long subsampleOffsetUs;
    public MetadataEntry pendingMetadata;

    public MetadataRenderer(ParserProvider output, Looper looper) {
        super(5);
        EdgeTreatment decoderFactory = EdgeTreatment.DEFAULT;
        this.output = output;
        // With no Looper there is no handler, and render calls output.onMetadata itself.
        handler =
                looper == null
                        ? null
                        : new Handler(looper, this);
        this.decoderFactory = decoderFactory;
        buffer = new DecoderInput(1);
        // This value marks the offset as unset: getPresentationTimeUs rejects it, and onDisabled
        // restores it.
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, PeriodId mediaPeriodId) {
        // Only the first format of the new stream chooses the decoder.
        decoder = decoderFactory.createDecoder(formats[0]);
        if (pendingMetadata != null) {
            long presentationTimeUs = pendingMetadata.presentationTimeUs;
            // Rebases a waiting result to the new offset. Example: old offset 1_000_000, time
            // 2_000_000 and new offset 500_000 give 2_500_000.
            long adjustedPresentationTimeUs = streamOffsetUs + presentationTimeUs - offsetUs;
            pendingMetadata =
                    presentationTimeUs != adjustedPresentationTimeUs
                            ? new MetadataEntry(adjustedPresentationTimeUs, pendingMetadata.entries)
                            : pendingMetadata;
        }
        streamOffsetUs = offsetUs;
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining, boolean sampleStreamIsResetting) {
        // A position reset discards the waiting result and clears both end flags, so reading
        // resumes.
        pendingMetadata = null;
        inputEnded = false;
        outputEnded = false;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        boolean readingPending = true;
        // The loop repeats only after a result was output, so several due results can leave in one
        // call.
        while (readingPending) {
            readInput:
            {
                // A new sample is read only while nothing waits, which keeps at most one result
                // pending.
                if (!inputEnded && pendingMetadata == null) {
                    buffer.clear();
                    ListenerHolder formatHolder = this.formatHolder;
                    formatHolder.clear();
                    // Peek at the next sample before reading it for real.
                    int result = readSource(formatHolder, buffer, 5);
                    // Stops when the peek read nothing and did not reach end of stream.
                    if (result != -3 || buffer.isEndOfStream()) {
                        if (result == -4 && !buffer.isEndOfStream()) {
                            // A sample more than one second ahead stays unread. At position
                            // 5_000_000, a sample at 6_500_000 is left, since 5_000_000 <
                            // 5_500_000.
                            if (positionUs < buffer.timeUs - 1000000L) {
                                break readInput;
                            }
                        } else if (result == -4 || result == -3) {
                            // After an end-of-stream or empty peek, stop when the reading position
                            // is unset or more than one second past the renderer-relative
                            // position.
                            long readPositionUs = readingPositionUs;
                            if (readPositionUs == -9223372036854775807L
                                    || positionUs - rendererOffsetUs < readPositionUs - 1000000L) {
                                break readInput;
                            }
                        }
                        result = readSource(formatHolder, buffer, 0);
                        if (result == -4) {
                            if (buffer.isEndOfStream()) {
                                inputEnded = true;
                            } else if (buffer.timeUs >= lastResetPositionUs) {
                                // Applies the subsample offset taken from the last format read in
                                // the -5 branch below.
                                buffer.subsampleOffsetUs = subsampleOffsetUs;
                                buffer.flip();
                                MetadataEntry metadata = decoder.decode(buffer);
                                if (metadata != null) {
                                    ArrayList<LocationValue> entries = new ArrayList<>(metadata.entries.length);
                                    decodeEntries(metadata, entries);
                                    // A result left with no entries after unwrapping is dropped.
                                    if (!entries.isEmpty()) {
                                        pendingMetadata =
                                                new MetadataEntry(
                                                        getPresentationTimeUs(buffer.timeUs),
                                                        entries.toArray(new LocationValue[0]));
                                    }
                                }
                            }
                        } else if (result == -5) {
                            Format format = (Format) formatHolder.format;
                            subsampleOffsetUs = format.subsampleOffsetUs;
                        }
                    }
                }
            }
            readingPending = false;
            // A result is due once its presentation time is at or before the current position,
            // converted to presentation time.
            boolean outputMetadata =
                    pendingMetadata != null && pendingMetadata.presentationTimeUs <= getPresentationTimeUs(positionUs);
            if (outputMetadata) {
                MetadataEntry metadata = pendingMetadata;
                if (handler != null) {
                    handler.obtainMessage(1, metadata).sendToTarget();
                } else {
                    output.onMetadata(metadata);
                }
                pendingMetadata = null;
                readingPending = true;
            }
            // Output ends only after input has ended and the last waiting result has been sent.
            if (inputEnded && pendingMetadata == null) {
                outputEnded = true;
            }
        }
    }

    @Override
    public final void onDisabled() {
        pendingMetadata = null;
        decoder = null;
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final int supportsFormat(Format format) {
        if (decoderFactory.canDecode(format)) {
            // The support level depends on whether the format's cryptoType is zero.
            return RendererBase.createCapabilities(
                    format.cryptoType == 0 ? 4 : 2,
                    0,
                    0,
                    0);
        } else {
            return RendererBase.createCapabilities(0, 0, 0, 0);
        }
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean isEnded() {
        return outputEnded;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only what 1, which render sends, is handled; any other message goes to
        // Failures.illegalState.
        if (msg.what == 1) {
            output.onMetadata((MetadataEntry) msg.obj);
            return true;
        } else {
            Failures.illegalState();
            return false;
        }
    }

    // Unwraps entries that carry nested metadata, decoding them recursively.
    public final void decodeEntries(MetadataEntry metadata, ArrayList<LocationValue> decodedEntries) {
        for (int i = 0; i < metadata.entries.length; i++) {
            Format format =
                    metadata.entries[i].getWrappedMetadataFormat();
            // Entries whose wrapped format cannot be decoded are kept as they are.
            if (format != null && decoderFactory.canDecode(format)) {
                FragmentHost metadataDecoder = decoderFactory.createDecoder(format);
                byte[] rawMetadata =
                        metadata.entries[i].getWrappedMetadataBytes();
                // Loads the wrapped bytes into the shared buffer, which overwrites the sample read
                // in render.
                buffer.clear();
                buffer.ensureSpaceForWrite(rawMetadata.length);
                buffer.data.put(rawMetadata);
                buffer.flip();
                MetadataEntry inMetadata = metadataDecoder.decode(buffer);
                if (inMetadata != null) {
                    // Nested results are unwrapped at any depth; a null decode adds nothing.
                    decodeEntries(inMetadata, decodedEntries);
                }
            } else {
                decodedEntries.add(metadata.entries[i]);
            }
        }
    }

    public final long getPresentationTimeUs(long positionUs) {
        // Both values must be set. A position of 7_000_000 with an offset of 1_000_000 gives
        // 6_000_000.
        Preconditions.checkState(positionUs != -9223372036854775807L);
        Preconditions.checkState(streamOffsetUs != -9223372036854775807L);
        return positionUs - streamOffsetUs;
    }

}
