/*
 * Immutable value type for a video size, bitrate, frame rate and audio bitrate, with factories for
 * a default profile and two preset lists from largest to smallest. equals and hashCode use all
 * five fields, so profiles with the same numbers are interchangeable. The nested Target type holds
 * a preset the cap may step to, with an HDR flag, exposed through accessors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoProfile extends ValueObject {
    public final int width, height, bitrate, frameRate, audioBitrate;

    /** A preset the video cap may step to: its size, frame rate, bitrates and whether it is HDR. */
    public static final class Target {
        private final int width, height, frameRate, videoBitrate, audioBitrate;
        private final boolean hdr;

        /**
         * Stores the arguments as given, with no range checks.
         */
        public Target(int width, int height, int frameRate, int videoBitrate, int audioBitrate, boolean hdr) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.videoBitrate = videoBitrate;
            this.audioBitrate = audioBitrate;
            this.hdr = hdr;
        }

        public int width() { return width; }

        public int height() { return height; }

        public int frameRate() { return frameRate; }

        public int videoBitrate() { return videoBitrate; }

        public int audioBitrate() { return audioBitrate; }

        public boolean hdr() { return hdr; }
    }

    public VideoProfile(int width, int height, int bitrate, int frameRate, int audioBitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.audioBitrate = audioBitrate;
    }

    /**
     * A new instance on each call, equal to any other default by value.
     */
    public static VideoProfile defaultProfile() { return new VideoProfile(854, 480, 1_500_000, 30, 1_500_000); }

    public static List getStandardPresets() {
        Object[] presets = {
                new VideoProfile(1920, 1080, 6_000_000, 30, 6_000_000),
                new VideoProfile(1280,  720, 3_000_000, 30, 3_000_000),
                defaultProfile()
        };
        ArrayList list = new ArrayList<>(3);
        Object preset;
        // Each step adds the preset to the list and returns the next index.
        for (int i = 0; i < 3; i = ValueObject.addAndAdvance(preset, list, preset, i, 1)) {
            // The body assigns preset before the loop update runs, so each addAndAdvance call sees
            // presets[i] for the current index.
            preset = presets[i];
        }
        // The list is read-only, so add or remove throws UnsupportedOperationException; each call
        // builds new profile objects.
        return Collections.unmodifiableList(list);
    }

    public static List getAllPresets() {
        // The 1920x1080 entry here has 8_000_000 at 60 fps, unlike the 6_000_000 at 30 fps in the
        // standard list, so equals treats them as different profiles.
        Object[] presets = {
                new VideoProfile(3840, 2160, 20_000_000, 60, 20_000_000),
                new VideoProfile(2560, 1440, 12_000_000, 60, 12_000_000),
                new VideoProfile(1920, 1080,  8_000_000, 60,  8_000_000),
                new VideoProfile(1280,  720,  4_000_000, 30,  4_000_000),
                defaultProfile()
        };
        ArrayList list = new ArrayList<>(5);
        Object preset;
        for (int i = 0; i < 5; i = ValueObject.addAndAdvance(preset, list, preset, i, 1)) {
            preset = presets[i];
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public final boolean equals(Object o) {
        // Compares all five fields; a subclass instance also passes the instanceof check.
        return o instanceof VideoProfile && width == ((VideoProfile) o).width && height == ((VideoProfile)o).height && bitrate == ((VideoProfile)o).bitrate && frameRate == ((VideoProfile)o).frameRate && audioBitrate == ((VideoProfile)o).audioBitrate;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps silently. Example: the default profile gives 72402824 * 31 =
        // 2244487544, which wraps to -2050479752, and adding 1500000 gives -2048979752.
        int r = width;
        r = r * 31 + height;
        r = r * 31 + bitrate;
        r = r * 31 + frameRate;
        return r * 31 + audioBitrate;
    }

    @Override
    public final String toString() {
        // The ints are boxed so they can be appended by index alongside the names.
        Object[] values = {width, height, bitrate, frameRate, audioBitrate};
        String[] names;
        if ("".length() == 0) {
            names = new String[0];
        } else {
            names = "".split("");
        }
        StringBuilder builder = new StringBuilder(VideoProfile.class.getSimpleName());
        builder.append("");
        // Each name is paired with the value at the same index, and the separator goes only
        // between pairs; names must not be longer than the five values.
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append("");
            }
        }
        return builder.append("").toString();
    }
}
