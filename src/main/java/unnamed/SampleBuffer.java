package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Queues the samples of one track as an extractor writes them and hands them to a reader. Written
 * bytes collect until sampleMetadata marks them as a sample. The listener hears format changes.
 */
public class SampleBuffer implements TrackOutput {
    /** One queued sample. */
    public static final class Sample {
        public final long timeUs;
        public final int flags;
        public final byte[] data;
        public final Format format;

        Sample(long timeUs, int flags, byte[] data, Format format) {
            this.timeUs = timeUs;
            this.flags = flags;
            this.data = data;
            this.format = format;
        }
    }

    public final BufferAllocator allocator;
    public final DrmManager drmManager;
    public final DrmEventDispatcher eventDispatcher;
    public final ArrayList<Sample> samples = new ArrayList<>();
    public Object listener;
    public SessionHandle session;
    public Format sessionFormat;
    public Format upstreamFormat;
    public Format downstreamFormat;
    public byte[] pending = new byte[4096];
    public int pendingLength;
    public int readIndex;
    public int trackId;

    public SampleBuffer(BufferAllocator allocator, DrmManager drmManager, DrmEventDispatcher eventDispatcher) {
        this.allocator = allocator;
        this.drmManager = drmManager;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public synchronized void format(Format format) {
        upstreamFormat = format;
    }

    @Override
    public synchronized void writeSample(ParsableByteArray data, int length, int part) {
        if (pending.length < pendingLength + length) {
            pending = Arrays.copyOf(pending, Math.max(pending.length * 2, pendingLength + length));
        }
        data.readBytes(pendingLength, length, pending);
        pendingLength += length;
    }

    @Override
    public synchronized void sampleMetadata(long timeUs, int flags, int size, int offset, androidx.media3.extractor.TrackOutput.CryptoData cryptoData) {
        // The sample is the size bytes that end offset bytes before the last byte written.
        int end = pendingLength - offset;
        int start = end - size;
        samples.add(new Sample(timeUs, flags, Arrays.copyOfRange(pending, start, end), upstreamFormat));
        System.arraycopy(pending, end, pending, 0, pendingLength - end);
        pendingLength -= end;
    }

    public synchronized boolean isReady(boolean loadingFinished) {
        return readIndex < samples.size() || loadingFinished;
    }

    public synchronized int getReadIndex() {
        return readIndex;
    }

    public int getTrackId() {
        return trackId;
    }

    /**
     * Reads the next sample into buffer (-4), or first its format into holder when it changed
     * (-5). With nothing queued it gives -3, or the end of the stream once loading has finished.
     * Flag 1 peeks without moving on and flag 4 leaves out the sample data.
     */
    public synchronized int read(ListenerHolder holder, DecoderInputBuffer buffer, int readFlags, boolean loadingFinished) {
        if (readIndex >= samples.size()) {
            if (loadingFinished) {
                buffer.setFlags(4);
                return -4;
            }
            if (upstreamFormat != null && upstreamFormat != downstreamFormat) {
                holder.format = downstreamFormat = upstreamFormat;
                return -5;
            }
            return -3;
        }
        Sample sample = samples.get(readIndex);
        if (sample.format != downstreamFormat || (readFlags & 2) != 0) {
            holder.format = downstreamFormat = sample.format;
            return -5;
        }
        buffer.timeUs = sample.timeUs;
        buffer.setFlags(sample.flags & 1);
        if ((readFlags & 4) == 0) {
            buffer.ensureSpaceForWrite(sample.data.length);
            buffer.data.put(sample.data);
        }
        if ((readFlags & 1) == 0) {
            readIndex++;
        }
        return -4;
    }

    /** Moves past the samples before timeUs; returns how many there are. */
    public synchronized int skipTo(long timeUs, boolean allowEndOfQueue) {
        int count = 0;
        while (readIndex + count < samples.size() && samples.get(readIndex + count).timeUs < timeUs) {
            count++;
        }
        if (!allowEndOfQueue && readIndex + count == samples.size()) {
            return 0;
        }
        return count;
    }

    /** Moves the read position count samples on. */
    public synchronized void discardTo(int count) {
        readIndex = Math.min(samples.size(), readIndex + count);
    }

    public void throwIfError() {
    }

    /** Drops every queued sample; the owner then releases the DRM session. */
    public synchronized void preRelease() {
        samples.clear();
        readIndex = 0;
        pendingLength = 0;
    }
}
