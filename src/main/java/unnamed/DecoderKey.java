/*
 * Names one decoder-on-device combination by value, so it can key learnt runtime rows in hash
 * maps; null strings become empty and a null renderer becomes UNKNOWN, which lets isValid, equals
 * and hashCode run without null checks.
 */
package unnamed;

import java.util.Objects;

/** The decoder and device a runtime row is learnt for: codec, stream size and the device's build. */
public final class DecoderKey {
    public final String family;
    public final String codec;
    public final String profile;
    public final String device;
    public final int sdkInt;
    public final int cpuCores;
    public final int ramMb;
    public final int width;
    public final int height;
    public final int bitrate;
    public final int fps;
    public final int level;
    public final boolean hwAccelerated;
    public final boolean secure;
    public final RendererKind renderer;
    public final boolean lowLatency;

    /**
     * Sizes, rates and counts are stored as given; only isValid looks at any of them, and just at
     * the picture size.
     */
    public DecoderKey(String family, String codec, String profile, String device, int sdkInt, int cpuCores, int ramMb, int width, int height, int bitrate, int fps, int level, boolean hwAccelerated, boolean secure, RendererKind renderer, boolean lowLatency) {
        this.family = family == null ? "" : family;
        this.codec = codec == null ? "" : codec;
        this.profile = profile == null ? "" : profile;
        this.device = device == null ? "" : device;
        this.sdkInt = sdkInt;
        this.cpuCores = cpuCores;
        this.ramMb = ramMb;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        this.level = level;
        this.hwAccelerated = hwAccelerated;
        this.secure = secure;
        this.renderer = renderer == null ? RendererKind.UNKNOWN : renderer;
        this.lowLatency = lowLatency;
    }

    // A key needs a codec, a device and a picture size.
    public boolean isValid() {
        // A key with codec and device set but width 0 is invalid; an empty family or profile does
        // not matter here.
        return !codec.isEmpty() && !device.isEmpty() && width > 0 && height > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DecoderKey)) return false;
        DecoderKey o = (DecoderKey) obj;
        // All sixteen fields must match, so two keys that differ only in fps, say 30 against 60,
        // name separate rows.
        return sdkInt == o.sdkInt && cpuCores == o.cpuCores && ramMb == o.ramMb && width == o.width && height == o.height
                && bitrate == o.bitrate && fps == o.fps && level == o.level && hwAccelerated == o.hwAccelerated
                && secure == o.secure && lowLatency == o.lowLatency && family.equals(o.family) && codec.equals(o.codec)
                && profile.equals(o.profile) && device.equals(o.device) && renderer == o.renderer;
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares; a field added to one must be added
        // to the other, or equal keys could land in different buckets.
        return Objects.hash(family, codec, profile, device, sdkInt, cpuCores, ramMb, width, height, bitrate, fps, level, hwAccelerated, secure, renderer, lowLatency);
    }
}
