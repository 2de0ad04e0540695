package unnamed;

import com.google.common.base.Strings;

/**
 * Argument, state, index and null checks that throw when the condition does not hold; messages
 * may hold %s places for the arguments that follow.
 */
public final class Preconditions {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(String template, long value, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, value));
        }
    }

    public static void checkArgument(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, args));
        }
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkCondition(String message, boolean condition) {
        check(message, condition);
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + size);
        }
        return index;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    // Closed captions (CEA-608/708) carried in an SEI message of a video stream go to the outputs.
    public static void consumeSei(long timeUs, ParsableByteArray sei, androidx.media3.extractor.TrackOutput[] outputs) {
        androidx.media3.common.util.ParsableByteArray buffer = new androidx.media3.common.util.ParsableByteArray(sei.data, sei.limit);
        buffer.setPosition(sei.position);
        androidx.media3.extractor.CeaUtil.consume(timeUs, buffer, outputs);
        sei.position = buffer.getPosition();
    }

    // The same for closed captions carried as user data (cc_data).
    public static void consumeUserData(long timeUs, ParsableByteArray userData, androidx.media3.extractor.TrackOutput[] outputs) {
        androidx.media3.common.util.ParsableByteArray buffer = new androidx.media3.common.util.ParsableByteArray(userData.data, userData.limit);
        buffer.setPosition(userData.position);
        androidx.media3.extractor.CeaUtil.consumeCcData(timeUs, buffer, outputs);
        userData.position = buffer.getPosition();
    }

    // The track lists of a Blu-ray's titles, in title order: the streams of each title (its tags).
    public static FrozenList tracksOf(DataPresenter disc) {
        java.util.List<TitledList> titles = (java.util.List<TitledList>) disc.entries;
        ArrayHelper[][] editions = new ArrayHelper[titles.size()][];
        for (int i = 0; i < editions.length; i++) editions[i] = splitTracks(titles.get(i).tags);
        return new FrozenList(editions);
    }

    // The track lists of a DVD's title sets, in order: the streams of each (its labels).
    public static FrozenList tracksFrom(CommentHeader disc) {
        java.util.List<DvdTitleSet> sets = (java.util.List<DvdTitleSet>) disc.entries;
        ArrayHelper[][] editions = new ArrayHelper[sets.size()][];
        for (int i = 0; i < editions.length; i++) editions[i] = splitTracks((java.util.List) sets.get(i).labels);
        return new FrozenList(editions);
    }

    // {audio tracks, video tracks} of a list of Formats; other tracks are left out.
    public static ArrayHelper[] splitTracks(java.util.List formats) {
        ListBuilder audio = ArrayHelper.builder();
        ListBuilder video = ArrayHelper.builder();
        for (Object item : formats) {
            Format format = (Format) item;
            if (androidx.media3.common.MimeTypes.isVideo(format.mimeType)) video.add(format);
            else if (androidx.media3.common.MimeTypes.isAudio(format.mimeType)) audio.add(format);
        }
        return new ArrayHelper[]{audio.build(), video.build()};
    }
}
