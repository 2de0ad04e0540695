package unnamed;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DrmInitData;

import java.util.List;

/**
 * The format of a media track, built from a FormatBuilder; -1 (or null) marks a value as unknown.
 */
public class Format {
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    // The peak bitrate, and the average one, in bits per second.
    public final int bitrate;
    public final int averageBitrate;
    public final String codecs;
    public final MetadataEntry metadataEntry;
    public final String containerMimeType;
    // The normalized sample MIME type.
    public final String mimeType;
    public final int maxInputSize;
    public final List initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final float pixelWidthHeightRatio;
    public final ColorInfo colorSpace;
    public final int channelCount;
    public final int sampleRate;
    // The PCM encoding of raw audio.
    public final int encoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int cryptoType;
    // Shown width over height, or -1 when the size is unknown.
    public final float aspectRatio;
    // What a track list shows for the track: its name, language and codec detail.
    public final String title;
    public final String subtitle;
    public final String detail;
    // Audio and codec details of the track when known, else null.
    public Metadata metadata;

    public Format(FormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.bitrate = builder.bitrate;
        this.averageBitrate = builder.averageBitrate;
        this.codecs = builder.codecs;
        this.metadataEntry = builder.metadata;
        this.containerMimeType = builder.containerMimeType;
        this.mimeType = builder.sampleMimeTypeNormalized;
        this.maxInputSize = builder.maxInputSize;
        this.initializationData = builder.initializationData;
        this.drmInitData = builder.drmInitData;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        this.colorSpace = builder.colorSpace;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.encoding = builder.pcmEncoding;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.cryptoType = builder.cryptoType;
        this.aspectRatio = builder.width > 0 && builder.height > 0 ? builder.width * builder.pixelWidthHeightRatio / builder.height : -1.0f;
        this.title = builder.label;
        this.subtitle = builder.language;
        this.detail = builder.codecs;
    }

    // A builder holding this format's values.
    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.id = this.id;
        builder.label = this.label;
        builder.language = this.language;
        builder.selectionFlags = this.selectionFlags;
        builder.roleFlags = this.roleFlags;
        builder.bitrate = this.bitrate;
        builder.averageBitrate = this.averageBitrate;
        builder.codecs = this.codecs;
        builder.metadata = this.metadataEntry;
        builder.containerMimeType = this.containerMimeType;
        builder.sampleMimeTypeNormalized = this.mimeType;
        builder.maxInputSize = this.maxInputSize;
        builder.initializationData = this.initializationData;
        builder.drmInitData = this.drmInitData;
        builder.subsampleOffsetUs = this.subsampleOffsetUs;
        builder.width = this.width;
        builder.height = this.height;
        builder.frameRate = this.frameRate;
        builder.pixelWidthHeightRatio = this.pixelWidthHeightRatio;
        builder.colorSpace = this.colorSpace;
        builder.channelCount = this.channelCount;
        builder.sampleRate = this.sampleRate;
        builder.pcmEncoding = this.encoding;
        builder.encoderDelay = this.encoderDelay;
        builder.encoderPadding = this.encoderPadding;
        builder.cryptoType = this.cryptoType;
        return builder;
    }

    // This sample format completed with what the manifest's format of the same track knows: its id
    // and label, and the language, codecs, bitrates and frame rate where this one has none.
    public Format withOverride(Format manifest) {
        if (this == manifest) {
            return this;
        }
        FormatBuilder builder = buildUpon();
        builder.id = manifest.id;
        builder.label = manifest.label != null ? manifest.label : this.label;
        if (this.language == null) {
            builder.language = manifest.language;
        }
        if (this.codecs == null) {
            builder.codecs = manifest.codecs;
        }
        if (this.bitrate == -1) {
            builder.bitrate = manifest.bitrate;
        }
        if (this.averageBitrate == -1) {
            builder.averageBitrate = manifest.averageBitrate;
        }
        if (this.frameRate == -1.0f) {
            builder.frameRate = manifest.frameRate;
        }
        builder.selectionFlags = this.selectionFlags | manifest.selectionFlags;
        builder.roleFlags = this.roleFlags | manifest.roleFlags;
        if (manifest.drmInitData != null) {
            builder.drmInitData = manifest.drmInitData;
        }
        return new Format(builder);
    }
}
