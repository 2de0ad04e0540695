package unnamed;

import androidx.media3.extractor.FlacStreamMetadata;

/**
 * The STREAMINFO of a FLAC stream (read by media3's FlacStreamMetadata): a/b the minimum and
 * maximum block size, c/d the minimum and maximum frame size, e the sample rate and f its lookup
 * key, g the channel count, h the bits per sample and i their lookup key, j the total samples, k
 * the seek table and l the metadata.
 */
public final class OpusHeader {
    public final FlacStreamMetadata metadata;
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    public final long j;
    public final CommentHeader k;
    public final MetadataEntry l;
    public final int sampleRate;
    public final long totalSamples;

    /** Reads the STREAMINFO block that starts at offset in data. */
    public OpusHeader(byte[] data, int offset) {
        this(new FlacStreamMetadata(data, offset), null, null);
    }

    public OpusHeader(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize, int sampleRate, int channels, int bitsPerSample, long totalSamples, CommentHeader seekTable, MetadataEntry metadata) {
        this(withSeekTable(new FlacStreamMetadata(minBlockSize, maxBlockSize, minFrameSize, maxFrameSize, sampleRate, channels, bitsPerSample, totalSamples, null, null), seekTable), seekTable, metadata);
    }

    private OpusHeader(FlacStreamMetadata metadata, CommentHeader seekTable, MetadataEntry entries) {
        this.metadata = metadata;
        this.a = metadata.minBlockSizeSamples;
        this.b = metadata.maxBlockSizeSamples;
        this.c = metadata.minFrameSize;
        this.d = metadata.maxFrameSize;
        this.e = metadata.sampleRate;
        this.f = metadata.sampleRateLookupKey;
        this.g = metadata.channels;
        this.h = metadata.bitsPerSample;
        this.i = metadata.bitsPerSampleLookupKey;
        this.j = metadata.totalSamples;
        this.k = seekTable;
        this.l = entries;
        this.sampleRate = metadata.sampleRate;
        this.totalSamples = metadata.totalSamples;
    }

    private static FlacStreamMetadata withSeekTable(FlacStreamMetadata metadata, CommentHeader seekTable) {
        if (seekTable == null || seekTable.sampleNumbers == null) {
            return metadata;
        }
        return metadata.copyWithSeekTable(new FlacStreamMetadata.SeekTable(seekTable.sampleNumbers, seekTable.offsets));
    }

    /** The audio format; streamMarkerAndInfoBlock is the "fLaC" marker with the STREAMINFO block. */
    public Format c(byte[] streamMarkerAndInfoBlock, androidx.media3.common.Metadata id3Metadata) {
        return Media3Bridge.format(metadata.getFormat(streamMarkerAndInfoBlock, id3Metadata));
    }

    /** The sample at timeUs, within the stream. */
    public long sampleNumber(long timeUs) {
        return metadata.getSampleNumber(timeUs);
    }
}
