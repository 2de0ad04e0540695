package unnamed;

import com.github.catvod.crawler.SpiderDebug;

/**
 * The player performance settings. savePerfFlag stores one on/off option (key) the user picked;
 * option is its short name in the performance log.
 */
public final class FragmentHost {

    public static void savePerfFlag(String key, String option, Boolean value) {
        boolean enabled = value != null && value;
        Prefs.put(enabled, key);
        SpiderDebug.log("perf", "option %s=%s", option, enabled);
    }

    // As a metadata decoder: decodes the metadata samples of one format (media3's decoder).
    public androidx.media3.extractor.metadata.MetadataDecoder metadataDecoder;

    public FragmentHost(androidx.media3.extractor.metadata.MetadataDecoder metadataDecoder) {
        this.metadataDecoder = metadataDecoder;
    }

    // The entries of one sample (its data from position 0 to the limit), or null if none decode.
    public MetadataEntry decode(DecoderInput input) {
        androidx.media3.extractor.metadata.MetadataInputBuffer buffer = new androidx.media3.extractor.metadata.MetadataInputBuffer();
        java.nio.ByteBuffer data = input.data.duplicate();
        buffer.ensureSpaceForWrite(data.remaining());
        buffer.data.put(data);
        buffer.flip();
        buffer.timeUs = input.timeUs;
        buffer.subsampleOffsetUs = input.subsampleOffsetUs;
        androidx.media3.common.Metadata metadata = metadataDecoder.decode(buffer);
        if (metadata == null) {
            return null;
        }
        LocationValue[] entries = new LocationValue[metadata.length()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = Media3Bridge.entry(metadata.get(i));
        }
        return new MetadataEntry(metadata.presentationTimeUs, entries);
    }
}
