package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;

/**
 * A decoder of the device for one MIME type, and whether it plays a given format.
 */
public final class CodecInfo {
    public final MediaCodecInfo info;
    public final String mimeType;

    public CodecInfo(MediaCodecInfo info, String mimeType) {
        this.info = info;
        this.mimeType = mimeType;
    }

    /** Whether the decoder takes the format's picture size or audio sample rate (and secure input when asked). */
    public boolean checkSupport(Context context, Format format, boolean secure) {
        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mimeType);
        if (secure && !caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) return false;
        if (format.width > 0 && format.height > 0 && caps.getVideoCapabilities() != null) {
            return caps.getVideoCapabilities().isSizeSupported(format.width, format.height);
        }
        if (format.sampleRate > 0 && caps.getAudioCapabilities() != null) {
            return caps.getAudioCapabilities().isSampleRateSupported(format.sampleRate);
        }
        return true;
    }

    /** Whether the decoder keeps up with the format's frame rate at its size. */
    public boolean checkCompatibility(Format format) {
        if (info.isEncoder()) return false;
        MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(mimeType).getVideoCapabilities();
        if (video == null || format.width <= 0 || format.height <= 0 || format.frameRate <= 0) return true;
        return video.areSizeAndRateSupported(format.width, format.height, format.frameRate);
    }
}
