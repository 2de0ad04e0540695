/*
 * Mutable holder of one track's properties, filled field by field: codec id, language and flags,
 * video size and crop, colour primaries and HDR luminance, and audio layout. Nothing is validated
 * on assignment; the two methods check particular fields only when they are called.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

public final class TrackConfig {

    public int colorSpace;
    public int colorTransfer;
    public int colorRange;
    public int colorChroma;
    public int cropLeft;
    public int cropTop;
    public float primaryRedX;
    public float primaryRedY;
    public float primaryGreenX;
    public float primaryGreenY;
    public float primaryBlueX;
    public float primaryBlueY;
    public float whitePointX;
    public float whitePointY;
    public float maxLuminance;
    public float minLuminance;
    public byte[] hdrStaticInfo;
    public byte[] projectData;
    public int channels;
    public int sampleRate;
    public int bitsPerSample;
    public int encoderDelay;
    public long defaultDurationNs;
    public long timecodeScale;
    public androidx.media3.extractor.TrackOutput.CryptoData encryption;
    public boolean forced;
    public boolean lacing;
    public boolean visualImpaired;
    public String name;
    public boolean flagDefault;
    public String codecId;
    public boolean hearingImpaired;
    public int trackNumber;
    public boolean hasContentEncoding;
    public long uid;
    public boolean hasBlockAdditions;
    public int type;
    public String language;
    public int maxBlockAdditionId;
    public r45 colorInfo;
    public int seekPreRoll;
    public Format audioChannelLayout;
    public int frameRateNum;
    public Format outputFormat;
    public boolean enabled;
    public int frameRateDen;
    public boolean flagCommentary;
    public byte[] encryptionKeyId;
    public BufferKey sampleRateInfo;
    /**
     * requireCodecPrivate hands out this array as is, or throws while it is still null.
     */
    public byte[] codecPrivateBytes;
    public DrmInitData drmInitData;
    public int width;
    public int height;
    public int displayWidth;
    public int displayHeight;
    public int pixelRatio;
    public int stereoMode;
    public int rotation;
    public float aspectRatio;
    public float maxContentLight;
    public float maxFrameAverageLight;
    public byte[] projectSignature;

    public final void checkInitialized() {
        // Calling getClass on a null colorInfo throws NullPointerException, so this fails fast
        // when colour info was never set; otherwise it has no effect.
        this.colorInfo.getClass();
    }

    public final byte[] requireCodecPrivate(String codec) throws BitstreamException {
        // The stored array itself is returned, not a copy, so changes made by the caller show up
        // in this config. The codec name only feeds the error message.
        byte[] bytes = this.codecPrivateBytes;
        if (bytes != null) {
            return bytes;
        }
        throw BitstreamException.create("Missing CodecPrivate for codec " + codec, null);
    }
}
