package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

import java.math.RoundingMode;
import java.util.regex.Pattern;

import kotlin.Pair;

/**
 * Media helpers of the player: time and sample conversions, sorted-array searches, clamps,
 * device names, handlers and bundles. The work is done by media3's Util.
 */
public final class BundleUtil {
    public static final String TAG = "Media3";
    public static final String tag = "MediaSession";
    public static final String DEVICE = Util.DEVICE;
    public static final String DEVICE_DEBUG_INFO = Util.DEVICE_DEBUG_INFO;
    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY_BYTE_ARRAY;
    public static final byte[] EMPTY_BYTES = EMPTY_BYTE_ARRAY;
    // Smooth streaming addresses: "….ism" or "….isml", optionally with "/Manifest".
    public static final Pattern MANIFEST_PATH_PATTERN = Pattern.compile("(?:.*\\.)?isml?(?:/(manifest(.*))?)?", Pattern.CASE_INSENSITIVE);

    private BundleUtil() {
    }

    // A future of function applied to input's value, completed on the thread that completes
    // input; a failure of input or of function fails it, a cancellation cancels it.
    public static TrackedFuture transform(TrackedFuture input, java.util.function.Function function) {
        TrackedFuture output = new TrackedFuture();
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()));
            } catch (java.util.concurrent.CancellationException e) {
                output.cancel(false);
            } catch (java.util.concurrent.ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable t) {
                output.setException(t);
            }
        }, DirectExecutor.INSTANCE);
        return output;
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static int ceilDivide(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    public static long constrainValue(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static long sampleCountToDurationUs(int sampleRate, long sampleCount) {
        return Util.sampleCountToDurationUs(sampleCount, sampleRate);
    }

    public static long mediaDurationForPlayout(long playoutDuration, float speed) {
        return Util.getMediaDurationForPlayoutDuration(playoutDuration, speed);
    }

    public static long playoutDurationForMedia(long mediaDuration, float speed) {
        return Util.getPlayoutDurationForMediaDuration(mediaDuration, speed);
    }

    public static boolean isEncodingPcm(int encoding) {
        return Util.isEncodingLinearPcm(encoding);
    }

    // The PCM encoding of a bit depth, or 0 (invalid) for depths PCM has none for.
    public static int encodingForSampleRate(int bitDepth) {
        return Util.getPcmEncoding(bitDepth);
    }

    // Index of the last element at or below the value (at least 0 with stayInBounds).
    public static int binarySearchFloor(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, true, stayInBounds);
    }

    // Index of the first element at or above the value (at most the last with stayInBounds).
    public static int binarySearchCeil(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchCeil(array, value, true, stayInBounds);
    }

    // Index of the last element at or below the value, -1 before the first unless stayInBounds.
    public static int searchFloor(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, true, stayInBounds);
    }

    // Index of the first element after the value.
    public static int searchCeil(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchCeil(array, value, false, stayInBounds);
    }

    // Index of the last element below (or, inclusive, at) the value, never outside the array.
    public static int floorIndex(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }

    // Share of done in total, in percent.
    public static float percent(long done, long total) {
        return done * 100f / total;
    }

    public static float ratio(long part, long whole) {
        return part * 100f / whole;
    }

    public static float ratio(int part, int whole) {
        return part * 100f / whole;
    }

    public static Looper currentLooper() {
        return Util.getCurrentOrMainLooper();
    }

    // A handler on the calling thread's looper (or the main one).
    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandler(Util.getCurrentOrMainLooper(), callback);
    }

    // Extras are kept only when they hold something.
    public static Bundle normalize(Bundle bundle) {
        return bundle == null ? Bundle.EMPTY : bundle;
    }

    // A bundle of the key-value pairs; values of other types are kept as Serializable.
    public static Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            if (value == null) bundle.putString(key, null);
            else if (value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Float) bundle.putFloat(key, (Float) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
            else if (value instanceof android.os.Parcelable) bundle.putParcelable(key, (android.os.Parcelable) value);
            else if (value instanceof java.io.Serializable) bundle.putSerializable(key, (java.io.Serializable) value);
            else throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + "\"");
        }
        return bundle;
    }

    // Whether playback buffers for 30 s instead of 10 s ("long_timeout").
    public static boolean useLongTimeout() {
        return Prefs.getBoolean("long_timeout", false);
    }

    /** Whether a play/pause button should offer play now (playIfSuppressed: also while suppressed). */
    public static boolean shouldToggle(Player player, boolean playIfSuppressed) {
        return Util.shouldShowPlayButton(player, playIfSuppressed);
    }

    /** Starts playback: prepares an idle player and restarts an ended one first. */
    public static boolean togglePlayPause(Player player) {
        return Util.handlePlayButtonAction(player);
    }

    /** Tells the player that playback was requested, as a play button does. */
    public static boolean notifyPlayer(Player player) {
        return Util.handlePlayButtonAction(player);
    }

    /**
     * Inflates the unread bytes of input into output, which then reads from 0 up to the inflated
     * size. False when there is nothing to inflate or the bytes are not valid deflate data.
     */
    public static boolean inflate(ParsableByteArray input, ParsableByteArray output, java.util.zip.Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        if (output.data.length < input.bytesLeft()) {
            output.data = new byte[input.bytesLeft() * 2];
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        int size = 0;
        try {
            while (true) {
                size += inflater.inflate(output.data, size, output.data.length - size);
                if (inflater.finished()) {
                    output.reset(size, output.data);
                    return true;
                }
                // Stuck on a truncated or dictionary stream: give up instead of looping.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (size == output.data.length) {
                    output.ensureCapacity(output.data.length * 2);
                }
            }
        } catch (java.util.zip.DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
