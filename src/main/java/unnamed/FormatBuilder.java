/*
 * Holds the attributes of a media format as mutable public fields, which callers fill in before
 * the values are used elsewhere. The no-argument constructor presets most numeric fields to -1. A
 * few fields get other starting values instead. Two setters add the only logic: one checks the
 * frame rate it is given, and the other stores a normalized copy of the sample MIME type.
 */
package unnamed;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DrmInitData;

import java.util.List;

public final class FormatBuilder {
    public int maxInputSize;
    public boolean forced;
    public List initializationData;
    public DrmInitData drmInitData;
    public int channelCount;
    public int sampleRate;
    public String id;
    public String label;
    public String codecs;
    public int roleFlags;
    public int selectionFlags;
    public String language;
    public ColorInfo colorSpace;
    public String containerMimeType;
    public String sampleMimeType;
    public String sampleMimeTypeNormalized;
    public List roles;
    public DrmSessionHolder drmSessionHolder;
    public boolean enabled;
    public ArrayHelper tracks;
    public int width;
    public int height;
    public int bitrate;
    public int averageBitrate;
    public long subsampleOffsetUs;
    public int pcmEncoding;
    public int channelMask;
    public int maxSampleBits;
    public int cryptoType;
    public int tileCount;
    public float frameRate;
    public float pixelWidthHeightRatio;
    public int accessibilityChannel;
    public int encoderDelay;
    public int encoderPadding;
    public int videoOrientation;
    public int maxSubLayers;
    public int pixelDepth;
    public int tileRows;
    public int channelIndex;
    public int frameCount;
    public int frameRateScale;
    public int cropOffset;
    public int accessibilityFlags;
    public int trackType;
    public MetadataEntry metadata;

    /**
     * Most numeric fields start at -1. The exceptions are subsampleOffsetUs at Long.MAX_VALUE,
     * pixelWidthHeightRatio at 1.0, channelIndex at 1, and cropOffset and accessibilityFlags at 0.
     * Fields that are not assigned here, such as channelCount, sampleRate, maxInputSize, roleFlags
     * and selectionFlags, keep the Java default of 0, and reference fields other than tracks stay
     * null.
     */
    public FormatBuilder() {
        // tracks starts as the shared ErrorType.EMPTY value rather than null.
        this.tracks = ErrorType.EMPTY;
        this.width = -1;
        this.height = -1;
        this.bitrate = -1;
        this.averageBitrate = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.pcmEncoding = -1;
        this.channelMask = -1;
        this.maxSampleBits = -1;
        this.cryptoType = -1;
        this.tileCount = -1;
        this.frameRate = -1.0F;
        this.pixelWidthHeightRatio = 1.0F;
        this.accessibilityChannel = -1;
        this.encoderDelay = -1;
        this.encoderPadding = -1;
        this.videoOrientation = -1;
        this.maxSubLayers = -1;
        this.pixelDepth = -1;
        this.tileRows = -1;
        this.channelIndex = 1;
        this.frameCount = -1;
        this.frameRateScale = -1;
        this.cropOffset = 0;
        this.accessibilityFlags = 0;
    }

    public final void setFrameRate(float frameRate) {
        // Only -1 or a strictly positive rate passes the check. For example, 29.97F and -1.0F are
        // accepted, while 0.0F and -2.0F fail before the field is written.
        Checks.checkArgument(frameRate == -1.0F || frameRate > 0.0F);
        this.frameRate = frameRate;
    }

    public final void setSampleMimeType(String sampleMimeType) {
        // This setter writes only sampleMimeTypeNormalized, holding the result of
        // MimeTypeUtil.normalize. The sampleMimeType field is left as it was.
        this.sampleMimeTypeNormalized = MimeTypeUtil.normalize(sampleMimeType);
    }

    // Leaves every field at its Java default value.
    public FormatBuilder(int ignored) {}
}
