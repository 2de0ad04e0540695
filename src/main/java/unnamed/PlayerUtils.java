/*
 * Groups static helpers for player settings, media parsing and URL handling. Setting readers and
 * writers go through Prefs; every per-player key is read by clamping the player type with
 * clampPlayerType and calling PlaybackSupport.migrateLegacySettings first. Bitstream helpers read
 * AC-4 frame data through BitReader, image helpers probe a marked stream or buffer with several
 * parsers, and decideCache walks a staged set of gates to pick a cache action. URL helpers turn
 * source-hosting page URLs into raw-file URLs with a grouping key. Failures in stream and regex
 * helpers are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Declared abstract, so it has no instances of its own; the static helpers are called on the class
 * directly, and subclasses supply the text-view methods at the end.
 */
public abstract class PlayerUtils {

    /**
     * Starts true and is cleared the first time ViewGroup.suppressLayout throws NoSuchMethodError
     * below API 29. From then on suppressLayout skips the call on those versions instead of
     * failing again each time.
     */
    public static boolean useGroupApi = true;
    // AC-4 sample counts indexed by frame rate index
    public static final int[] frameSizeTable = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    /**
     * Constructed once with 29 and shared by every call; drawableToBitmap passes it to
     * BitmapResource.obtain in place of the caller's pool when it did not draw the bitmap itself.
     */
    public static final FixedBuffer fixedBufferPool = new FixedBuffer(29);
    public static final int[] scalePercents = {25, 50, 75, 100};
    // Brotli block, insert and copy length prefix tables
    public static final int[] blockLengthOffsets = {1, 5, 9, 13, 17, 25, 33, 41, 49, 65, 81, 97, 113, 145, 177, 209, 241, 305, 369, 497,
            753, 1265, 2289, 4337, 8433, 16625};
    /**
     * Read in step with blockLengthOffsets: code c gives blockLengthOffsets[c] plus an extra value
     * of blockLengthBits[c] bits. Code 4 covers 17 to 17 + 7 = 24, and the next code starts at 25.
     * Each offset equals the previous offset plus 2 to the power of the previous bit count, e.g.
     * 4337 + 4096 = 8433.
     */
    public static final int[] blockLengthBits = {2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 8, 9, 10, 11, 12, 13, 24};
    public static final int[] insertLengthOffsets = {0, 1, 2, 3, 4, 5, 6, 8, 10, 14, 18, 26, 34, 50, 66, 98, 130, 194, 322, 578, 1090,
            2114, 6210, 22594};
    /**
     * Same offset-plus-extra-bits scheme for insert lengths. Codes 0 to 5 take no extra bits and
     * stand for themselves. Code 6 has offset 6 and one extra bit, giving 6 or 7, so code 7 starts
     * at 8. Code 21 spans 2114 to 2114 + 4095.
     */
    public static final int[] insertLengthBits = {0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 12, 14, 24};
    public static final int[] copyLengthOffsets = {2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 18, 22, 30, 38, 54, 70, 102, 134, 198, 326, 582,
            1094, 2118};
    /**
     * Copy lengths start at 2, and the first eight codes take no extra bits, so code 0 is length 2
     * and code 7 is length 9. Code 8 with one bit covers 10 and 11 before code 9 starts at 12.
     */
    public static final int[] copyLengthBits = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 24};
    public static final int[] insertRangeLut = {0, 0, 8, 8, 0, 16, 8, 16, 16};
    public static final int[] copyRangeLut = {0, 8, 0, 8, 16, 0, 16, 8, 16};
    public static final byte[] scratchBytes = new byte[1024];
    public static final int[] scratchInts = new int[1024];

    /**
     * Reads "render" through CommonUtils.getClampedInt. setRender writes the same key after
     * clamping it to 0–1.
     */
    public static int getRender() {
        return CommonUtils.getClampedInt(0, "render", 0, 1);
    }

    /**
     * Consumes a length-prefixed tag: 6 bits give a byte count, then that many bytes are skipped
     * as bits, so a count of 5 skips 40 bits. A count outside 2–42 throws a malformed
     * MediaParseException before anything is skipped, leaving the reader just past the 6-bit
     * count.
     */
    public static void skipLanguageTag(BitReader reader) throws MediaParseException {
        int length = reader.readBits(6);
        if (length < 2 || length > 42) {
            throw MediaParseException.malformed(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.",
                    Integer.valueOf(length)));
        }
        reader.skipBits(length * 8);
    }

    /**
     * Stored modes outside 0–8 read as 0 but, unlike getPlayerType, are not written back.
     * lyricsSourceName treats the same range the same way.
     */
    public static int getLyricsSourceMode() {
        int mode = Prefs.getInt("lyrics_source_mode", 0);
        if (mode >= 0 && mode <= 8) {
            return mode;
        }
        return 0;
    }

    /**
     * From API 29 the method is called directly. Below that the call is still tried while
     * useGroupApi is set, and a NoSuchMethodError clears the flag. On such a device the failing
     * call and every later call do nothing, and layout suppression is silently skipped.
     */
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
            return;
        }
        if (useGroupApi) {
            try {
                group.suppressLayout(suppress);
                return;
            } catch (NoSuchMethodError e) {
                useGroupApi = false;
                return;
            }
        }
    }

    /**
     * Stored "speed" defaults to 3 and is clamped to 2–5, so a stored 1.5 reads as 2 and 7 reads
     * as 5. This key is separate from "play_speed", which has its own 0.5–5 range.
     */
    public static float getSpeed() {
        return Math.min(Math.max(Prefs.getFloat("speed", 3.0F), 2.0F), 5.0F);
    }

    /**
     * Maps a packed type, whose low 8 bits are a tag, to its name. Tags 0–6 and 8 name fixed
     * kinds. Tag 7 is an object type whose upper bits index the TypeTable, and its name comes from
     * objectTypeName. Other tags go to Errors.fail, and null is returned if that returns.
     */
    public static String verificationTypeName(int type, TypeTable table) {
        int tag = type & 0xff;
        switch (tag) {
            case 0:
                return "top";
            case 1:
                return "int";
            case 2:
                return "float";
            case 3:
                return "double";
            case 4:
                return "long";
            case 5:
                return "null";
            case 6:
                return "uninitialized_this";
            default:
                if (tag == 7) {
                    return objectTypeName(type, table);
                }
                if (tag == 8) {
                    return "uninitialized";
                }
                Errors.fail("bad type");
                return null;
        }
    }

    /**
     * Defaults to 0 and, unlike the speed and offset settings here, is returned without clamping.
     */
    public static float getSubtitlePosition() {
        return Prefs.getFloat("subtitle_position", 0.0F);
    }

    /**
     * Returns the entry's value only when the entry is valid at the given time, and the fallback
     * otherwise. resolveRoute reads each cached field this way, with an UNKNOWN fallback for each.
     */
    public static Object valueAt(long time, CacheEntry timed, Object fallback) {
        if (timed.isValidAt(time)) {
            return timed.value;
        }
        return fallback;
    }

    /**
     * Asks each HeaderParser in list order for the image type and returns the first answer that is
     * not UNKNOWN. It returns UNKNOWN for a null stream or when no parser recognises the data.
     * Checked exceptions from parsers or the stream are rethrown unchecked.
     */
    public static ImageType getImageType(ArrayList list, InputStream stream, ByteArrayPool pool) {
        try {
            if (stream == null) {
                return ImageType.UNKNOWN;
            }
            // Rewinding between parsers needs mark and reset, so a stream without them is wrapped
            // in a PooledBufferedInputStream backed by the given pool.
            if (!stream.markSupported()) {
                stream = new PooledBufferedInputStream(stream, pool);
            }
            // Marked once with a 5 MiB read limit (5 × 1048576). The reset in the finally block
            // below runs after every parser, even one that throws, so each parser starts at this
            // same position.
            stream.mark(5242880);
            int size = list.size();
            for (int index = 0; index < size; index++) {
                HeaderParser parser = (HeaderParser) list.get(index);
                ImageType type;
                try {
                    type = parser.getTypeFromStream(stream);
                } finally {
                    stream.reset();
                }
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageType.UNKNOWN;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Buffer variant of getImageType. A null buffer gives UNKNOWN without calling any parser. The
     * buffer's position on entry is not kept, because rewinding always goes to 0.
     */
    public static ImageType getImageTypeFromBuffer(ArrayList list, ByteBuffer buffer) {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            HeaderParser parser = (HeaderParser) list.get(index);
            ImageType type;
            try {
                type = parser.getTypeFromBuffer(buffer);
            } finally {
                AtomicReference reference = ByteBufferUtils.bufferRef;
                // Setting the position back to 0 after every parser, including one that throws,
                // makes each parser start reading from the beginning of the buffer.
                ByteBuffer rewound = (ByteBuffer) ((Buffer) buffer).position(0);
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Accepts only host gist.githubusercontent.com with a third path segment of "raw", e.g.
     * /user/id/raw/f.txt. Such a URL already points at the raw file, so it is returned as both the
     * source and the raw URL. The key is "gist:" plus the first two segments, here gist:user/id,
     * and the given path is kept unchanged.
     */
    public static ResolvedUrl parseGist(Uri uri, String host, String path) {
        if ("gist.githubusercontent.com".equals(host)) {
            List pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 3 && "raw".equals(pathSegments.get(2))) {
                String key = "gist:" + (String) pathSegments.get(0) + "/" + (String) pathSegments.get(1);
                return new ResolvedUrl(uri.toString(), uri.toString(), key, path);
            }
        }
        return null;
    }

    /**
     * Rewrites a page path into a raw path by swapping the first occurrence of marker for
     * replacement. With marker "/src/" and replacement "/raw/", the path "/o/r/src/branch/x" has
     * the marker at 4, repo "/o/r" with two segments, and raw path "/o/r" + "/raw/" + "branch/x".
     * The condition indexOf > 1 rejects a missing marker and one at index 0 or 1. A repo part with
     * any count other than exactly two segments gives null.
     */
    public static ResolvedUrl parseGitea(Uri uri, String host, String path, String marker, String replacement) {
        int indexOf = path.indexOf(marker);
        if (indexOf > 1) {
            String repo = path.substring(0, indexOf);
            if (countSegments(repo) == 2) {
                String rawPath = new StringBuilder(path.substring(0, indexOf)).append(replacement)
                        .append(path.substring(marker.length() + indexOf)).toString();
                // encodedPath takes rawPath as already encoded, so the original page path's
                // escapes carry over unchanged.
                String rawUrl = uri.buildUpon().encodedPath(rawPath).build().toString();
                return new ResolvedUrl(uri.toString(), rawUrl, StringUtil.concat("gitea:", host, repo), rawPath);
            }
        }
        return null;
    }

    /**
     * Converts a github.com blob or raw page URL into a raw file URL. At least five segments are
     * needed: owner, repo, marker, ref and one path part. For /o/r/blob/main/dir/f.txt the raw
     * path is /o/r/main/dir/f.txt on host raw.githubusercontent.com over https, and the key is
     * github:o/r.
     */
    public static ResolvedUrl parseGithub(Uri uri, String host) {
        if ("github.com".equals(host)) {
            List pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 5) {
                String kind = (String) pathSegments.get(2);
                if ("blob".equals(kind) || "raw".equals(kind)) {
                    // getPathSegments returns decoded segments, so those after the marker are
                    // re-encoded through joinEncoded. The owner and repo segments are inserted as
                    // decoded, and the marker at index 2 is left out of the raw path.
                    String rawPath = "/" + (String) pathSegments.get(0) + "/" + (String) pathSegments.get(1) + "/"
                            + joinEncoded(3, pathSegments.size(), pathSegments);
                    String rawUrl = uri.buildUpon().scheme("https").authority("raw.githubusercontent.com").encodedPath(rawPath)
                            .build().toString();
                    String key = "github:" + (String) pathSegments.get(0) + "/" + (String) pathSegments.get(1);
                    return new ResolvedUrl(uri.toString(), rawUrl, key, rawPath);
                }
            }
        }
        return null;
    }

    /**
     * Already-raw URLs with at least four segments (owner, repo, ref, file) pass through
     * unchanged. The key uses the same "github:owner/repo" form as parseGithub, so a blob page and
     * its raw file get the same key.
     */
    public static ResolvedUrl parseGithubRaw(Uri uri, String host, String path) {
        if ("raw.githubusercontent.com".equals(host)) {
            List pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 4) {
                String key = "github:" + (String) pathSegments.get(0) + "/" + (String) pathSegments.get(1);
                return new ResolvedUrl(uri.toString(), uri.toString(), key, path);
            }
        }
        return null;
    }

    /**
     * Inflates the danmaku settings layout without attaching it to the parent and binds it only if
     * every required view exists. Lookups run in a fixed order: children of the appearance
     * section, then reset and the tab views on the root, then children of the timing section.
     * Before each lookup the id about to be checked is recorded. On the first missing view,
     * Failures.nullPointer gets a message with that id's resource name, and null is returned.
     */
    public static DanmakuSettingsBinding inflateDanmakuSettings(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.dialog_danmaku_setting, viewGroup, false);
        // missingId tracks lookups on the root. childId below tracks lookups inside the appearance
        // section, and timingChildId those inside the timing section. Each failure branch can
        // therefore name the exact id that was not found.
        int missingId = R.id.appearance;
        View appearanceView = ViewFinder.findChildViewById(root, R.id.appearance);
        if (appearanceView != null) {
            int childId = R.id.alphaSlider;
            Slider alphaSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.alphaSlider);
            if (alphaSlider != null) {
                childId = R.id.alphaValue;
                MaterialTextView alphaValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.alphaValue);
                if (alphaValue != null) {
                    childId = R.id.colorChipGroup;
                    // The chip group only has to be present; it is not passed to the binding.
                    // styleChipGroup and tabGroup are handled the same way.
                    if ((LinearLayoutCompat) ViewFinder.findChildViewById(appearanceView, R.id.colorChipGroup) != null) {
                        childId = R.id.colorColorful;
                        MaterialTextView colorColorful = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.colorColorful);
                        if (colorColorful != null) {
                            childId = R.id.colorDefault;
                            MaterialTextView colorDefault = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.colorDefault);
                            if (colorDefault != null) {
                                childId = R.id.colorGradient;
                                MaterialTextView colorGradient = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.colorGradient);
                                if (colorGradient != null) {
                                    childId = R.id.colorOverrideHint;
                                    MaterialTextView colorOverrideHint = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.colorOverrideHint);
                                    if (colorOverrideHint != null) {
                                        childId = R.id.lineCountSlider;
                                        Slider lineCountSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.lineCountSlider);
                                        if (lineCountSlider != null) {
                                            childId = R.id.lineCountValue;
                                            MaterialTextView lineCountValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.lineCountValue);
                                            if (lineCountValue != null) {
                                                childId = R.id.lineSpacingSlider;
                                                Slider lineSpacingSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.lineSpacingSlider);
                                                if (lineSpacingSlider != null) {
                                                    childId = R.id.lineSpacingValue;
                                                    MaterialTextView lineSpacingValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.lineSpacingValue);
                                                    if (lineSpacingValue != null) {
                                                        childId = R.id.projectionAlphaRow;
                                                        LinearLayoutCompat projectionAlphaRow = (LinearLayoutCompat) ViewFinder.findChildViewById(appearanceView, R.id.projectionAlphaRow);
                                                        if (projectionAlphaRow != null) {
                                                            childId = R.id.projectionAlphaSlider;
                                                            Slider projectionAlphaSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.projectionAlphaSlider);
                                                            if (projectionAlphaSlider != null) {
                                                                childId = R.id.projectionAlphaValue;
                                                                MaterialTextView projectionAlphaValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.projectionAlphaValue);
                                                                if (projectionAlphaValue != null) {
                                                                    childId = R.id.projectionOffsetXRow;
                                                                    LinearLayoutCompat projectionOffsetXRow = (LinearLayoutCompat) ViewFinder.findChildViewById(appearanceView, R.id.projectionOffsetXRow);
                                                                    if (projectionOffsetXRow != null) {
                                                                        childId = R.id.projectionOffsetXSlider;
                                                                        Slider projectionOffsetXSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.projectionOffsetXSlider);
                                                                        if (projectionOffsetXSlider != null) {
                                                                            childId = R.id.projectionOffsetXValue;
                                                                            MaterialTextView projectionOffsetXValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.projectionOffsetXValue);
                                                                            if (projectionOffsetXValue != null) {
                                                                                childId = R.id.projectionOffsetYRow;
                                                                                LinearLayoutCompat projectionOffsetYRow = (LinearLayoutCompat) ViewFinder.findChildViewById(appearanceView, R.id.projectionOffsetYRow);
                                                                                if (projectionOffsetYRow != null) {
                                                                                    childId = R.id.projectionOffsetYSlider;
                                                                                    Slider projectionOffsetYSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.projectionOffsetYSlider);
                                                                                    if (projectionOffsetYSlider != null) {
                                                                                        childId = R.id.projectionOffsetYValue;
                                                                                        MaterialTextView projectionOffsetYValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.projectionOffsetYValue);
                                                                                        if (projectionOffsetYValue != null) {
                                                                                            childId = R.id.scrollGapSlider;
                                                                                            Slider scrollGapSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.scrollGapSlider);
                                                                                            if (scrollGapSlider != null) {
                                                                                                childId = R.id.scrollGapValue;
                                                                                                MaterialTextView scrollGapValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.scrollGapValue);
                                                                                                if (scrollGapValue != null) {
                                                                                                childId = R.id.shadowAlphaRow;
                                                                                                LinearLayoutCompat shadowAlphaRow = (LinearLayoutCompat) ViewFinder.findChildViewById(appearanceView, R.id.shadowAlphaRow);
                                                                                                if (shadowAlphaRow != null) {
                                                                                                childId = R.id.shadowAlphaSlider;
                                                                                                Slider shadowAlphaSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.shadowAlphaSlider);
                                                                                                if (shadowAlphaSlider != null) {
                                                                                                childId = R.id.shadowAlphaValue;
                                                                                                MaterialTextView shadowAlphaValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.shadowAlphaValue);
                                                                                                if (shadowAlphaValue != null) {
                                                                                                childId = R.id.showBottomSwitch;
                                                                                                MaterialSwitch showBottomSwitch = (MaterialSwitch) ViewFinder.findChildViewById(appearanceView, R.id.showBottomSwitch);
                                                                                                if (showBottomSwitch != null) {
                                                                                                childId = R.id.showTopSwitch;
                                                                                                MaterialSwitch showTopSwitch = (MaterialSwitch) ViewFinder.findChildViewById(appearanceView, R.id.showTopSwitch);
                                                                                                if (showTopSwitch != null) {
                                                                                                childId = R.id.strokeWidthRow;
                                                                                                LinearLayoutCompat strokeWidthRow = (LinearLayoutCompat) ViewFinder.findChildViewById(appearanceView, R.id.strokeWidthRow);
                                                                                                if (strokeWidthRow != null) {
                                                                                                childId = R.id.strokeWidthSlider;
                                                                                                Slider strokeWidthSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.strokeWidthSlider);
                                                                                                if (strokeWidthSlider != null) {
                                                                                                childId = R.id.strokeWidthValue;
                                                                                                MaterialTextView strokeWidthValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.strokeWidthValue);
                                                                                                if (strokeWidthValue != null) {
                                                                                                childId = R.id.styleChipGroup;
                                                                                                if ((LinearLayoutCompat) ViewFinder.findChildViewById(appearanceView, R.id.styleChipGroup) != null) {
                                                                                                childId = R.id.styleNone;
                                                                                                MaterialTextView styleNone = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.styleNone);
                                                                                                if (styleNone != null) {
                                                                                                childId = R.id.styleProjection;
                                                                                                MaterialTextView styleProjection = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.styleProjection);
                                                                                                if (styleProjection != null) {
                                                                                                childId = R.id.styleShadow;
                                                                                                MaterialTextView styleShadow = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.styleShadow);
                                                                                                if (styleShadow != null) {
                                                                                                childId = R.id.styleStroke;
                                                                                                MaterialTextView styleStroke = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.styleStroke);
                                                                                                if (styleStroke != null) {
                                                                                                childId = R.id.textBoldSwitch;
                                                                                                MaterialSwitch textBoldSwitch = (MaterialSwitch) ViewFinder.findChildViewById(appearanceView, R.id.textBoldSwitch);
                                                                                                if (textBoldSwitch != null) {
                                                                                                childId = R.id.textSizeSlider;
                                                                                                Slider textSizeSlider = (Slider) ViewFinder.findChildViewById(appearanceView, R.id.textSizeSlider);
                                                                                                if (textSizeSlider != null) {
                                                                                                childId = R.id.textSizeValue;
                                                                                                MaterialTextView textSizeValue = (MaterialTextView) ViewFinder.findChildViewById(appearanceView, R.id.textSizeValue);
                                                                                                if (textSizeValue != null) {
                                                                                                // Reached only when every appearance child exists.
                                                                                                // They are passed in the order they were looked up,
                                                                                                // without the two chip groups, after the section
                                                                                                // root cast to LinearLayoutCompat.
                                                                                                MetadataBuilder appearanceBinding = new MetadataBuilder((LinearLayoutCompat) appearanceView,
                                                                                                        alphaSlider, alphaValue, colorColorful, colorDefault, colorGradient,
                                                                                                        colorOverrideHint, lineCountSlider, lineCountValue, lineSpacingSlider, lineSpacingValue,
                                                                                                        projectionAlphaRow, projectionAlphaSlider, projectionAlphaValue, projectionOffsetXRow,
                                                                                                        projectionOffsetXSlider, projectionOffsetXValue, projectionOffsetYRow, projectionOffsetYSlider,
                                                                                                        projectionOffsetYValue, scrollGapSlider, scrollGapValue, shadowAlphaRow,
                                                                                                        shadowAlphaSlider, shadowAlphaValue, showBottomSwitch, showTopSwitch, strokeWidthRow,
                                                                                                        strokeWidthSlider, strokeWidthValue, styleNone, styleProjection, styleShadow,
                                                                                                        styleStroke, textBoldSwitch, textSizeSlider, textSizeValue);
                                                                                                // From here on, lookups are made on the root view
                                                                                                // again, so missingId is updated. The
                                                                                                // appearance-level childId no longer matters.
                                                                                                missingId = R.id.reset;
                                                                                                MaterialTextView reset = (MaterialTextView) ViewFinder.findChildViewById(root, R.id.reset);
                                                                                                if (reset != null) {
                                                                                                missingId = R.id.tabAppearance;
                                                                                                MaterialTextView tabAppearance = (MaterialTextView) ViewFinder.findChildViewById(root, R.id.tabAppearance);
                                                                                                if (tabAppearance != null) {
                                                                                                missingId = R.id.tabGroup;
                                                                                                if ((LinearLayoutCompat) ViewFinder.findChildViewById(root, R.id.tabGroup) != null) {
                                                                                                missingId = R.id.tabTiming;
                                                                                                MaterialTextView tabTiming = (MaterialTextView) ViewFinder.findChildViewById(root, R.id.tabTiming);
                                                                                                if (tabTiming != null) {
                                                                                                missingId = R.id.timing;
                                                                                                View timingView = ViewFinder.findChildViewById(root, R.id.timing);
                                                                                                if (timingView != null) {
                                                                                                // The timing section gets its own id tracker because
                                                                                                // its failure message reads the resource name
                                                                                                // through timingView rather than the root.
                                                                                                int timingChildId = R.id.durationSlider;
                                                                                                Slider durationSlider = (Slider) ViewFinder.findChildViewById(timingView, R.id.durationSlider);
                                                                                                if (durationSlider != null) {
                                                                                                timingChildId = R.id.durationValue;
                                                                                                MaterialTextView durationValue = (MaterialTextView) ViewFinder.findChildViewById(timingView, R.id.durationValue);
                                                                                                if (durationValue != null) {
                                                                                                timingChildId = R.id.fixedDurationSlider;
                                                                                                Slider fixedDurationSlider = (Slider) ViewFinder.findChildViewById(timingView, R.id.fixedDurationSlider);
                                                                                                if (fixedDurationSlider != null) {
                                                                                                timingChildId = R.id.fixedDurationValue;
                                                                                                MaterialTextView fixedDurationValue = (MaterialTextView) ViewFinder.findChildViewById(timingView, R.id.fixedDurationValue);
                                                                                                if (fixedDurationValue != null) {
                                                                                                timingChildId = R.id.timeOffsetSlider;
                                                                                                Slider timeOffsetSlider = (Slider) ViewFinder.findChildViewById(timingView, R.id.timeOffsetSlider);
                                                                                                if (timeOffsetSlider != null) {
                                                                                                timingChildId = R.id.timeOffsetValue;
                                                                                                MaterialTextView timeOffsetValue = (MaterialTextView) ViewFinder.findChildViewById(timingView, R.id.timeOffsetValue);
                                                                                                if (timeOffsetValue != null) {
                                                                                                ConfigDialogBinding timingBinding = new ConfigDialogBinding((LinearLayoutCompat) timingView,
                                                                                                        durationSlider, durationValue, fixedDurationSlider, fixedDurationValue,
                                                                                                        timeOffsetSlider, timeOffsetValue, 11);
                                                                                                // Returned only when every lookup has succeeded. The
                                                                                                // root must be a LinearLayoutCompat for this cast to
                                                                                                // pass.
                                                                                                return new DanmakuSettingsBinding((LinearLayoutCompat) root, appearanceBinding,
                                                                                                        reset, tabAppearance, tabTiming, timingBinding, 9);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached when one of the six timing children is
                                                                                                // missing; timingChildId holds the id whose lookup
                                                                                                // failed.
                                                                                                Failures.nullPointer("Missing required view with ID: "
                                                                                                        .concat(timingView.getResources().getResourceName(timingChildId)));
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached when reset, tabAppearance, tabGroup,
                                                                                                // tabTiming or the timing section itself is missing.
                                                                                                // The appearance binding has already been built at
                                                                                                // this point and is discarded.
                                                                                                Failures.nullPointer("Missing required view with ID: "
                                                                                                        .concat(root.getResources().getResourceName(missingId)));
                                                                                                return null;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any child of the appearance section is missing; childId names it.
            Failures.nullPointer("Missing required view with ID: ".concat(appearanceView.getResources().getResourceName(childId)));
            return null;
        }
        // Reached only when the appearance section itself is absent from the root, while missingId
        // still holds R.id.appearance.
        Failures.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Uses the current player type from getPlayerType.
     */
    public static boolean isAudioPassThrough() {
        return isAudioPassThroughFor(getPlayerType());
    }

    /**
     * Reads the per-player "audio_pass_through" flag, defaulting to true. The type is clamped
     * first, so an unknown type reads player 0's key, and migrateLegacySettings runs before the
     * key is read. Every per-player getter in this class follows the same clamp, migrate, read
     * sequence.
     */
    public static boolean isAudioPassThroughFor(int playerType) {
        int clamp = clampPlayerType(playerType);
        PlaybackSupport.migrateLegacySettings();
        return Prefs.getBoolean(PlaybackSupport.prefixedKey(clamp, "audio_pass_through"), true);
    }

    /**
     * Same clamp, migrate, read sequence for the current player's "audio_prefer" flag, which
     * defaults to false.
     */
    public static boolean isAudioPrefer() {
        int iClampPlayerType = clampPlayerType(getPlayerType());
        PlaybackSupport.migrateLegacySettings();
        return Prefs.getBoolean(PlaybackSupport.prefixedKey(iClampPlayerType, "audio_prefer"), false);
    }

    public static boolean isPlayerAutoChange() {
        return Prefs.getBoolean("player_auto_change", true);
    }

    public static boolean isCaption() {
        return Prefs.getBoolean("caption", false);
    }

    /**
     * Desktop lyrics count as on only while immersive audio mode is also on, whatever
     * "desktop_lyrics" holds.
     */
    public static boolean isDesktopLyrics() {
        return isImmersiveAudioMode() && Prefs.getBoolean("desktop_lyrics", false);
    }

    public static boolean isImmersiveAudioMode() {
        return Prefs.getBoolean("immersive_audio_mode", false);
    }

    /**
     * As with desktop lyrics, karaoke mode is reported only while immersive audio mode is on.
     */
    public static boolean isKaraokeMode() {
        return isImmersiveAudioMode() && Prefs.getBoolean("karaoke_mode", false);
    }

    public static boolean isOsdDiagnostics() {
        return Prefs.getBoolean("player_osd_diagnostics", false);
    }

    /**
     * True when any OSD element is switched on. Resolution goes through isOsdResolution, so with
     * no resolution key stored it follows the title flag. Evaluation stops at the first true flag.
     */
    public static boolean isOsdEnabled() {
        return Prefs.getBoolean("player_osd_title", false) || isOsdResolution() || Prefs.getBoolean("player_osd_time", false)
                || Prefs.getBoolean("player_osd_progress", false) || Prefs.getBoolean("player_osd_traffic", false)
                || Prefs.getBoolean("player_osd_mini", false) || isOsdDiagnostics();
    }

    /**
     * Falls back to the title setting only when "player_osd_resolution" has never been stored.
     * Once the key is stored, even as false, the stored value wins.
     */
    public static boolean isOsdResolution() {
        if (Prefs.getPreferences().contains("player_osd_resolution")) {
            return Prefs.getBoolean("player_osd_resolution", false);
        }
        return Prefs.getBoolean("player_osd_title", false);
    }

    /**
     * Same per-player sequence for "prefer_aac", default false.
     */
    public static boolean isPreferAac() {
        int iClampPlayerType = clampPlayerType(getPlayerType());
        PlaybackSupport.migrateLegacySettings();
        return Prefs.getBoolean(PlaybackSupport.prefixedKey(iClampPlayerType, "prefer_aac"), false);
    }

    /**
     * setRender clears this flag whenever render 1 is chosen.
     */
    public static boolean isTunnel() {
        return Prefs.getBoolean("tunnel", false);
    }

    /**
     * Packs a TypeTable index into an object type: the low 8 bits hold tag 7 and the next 16 bits
     * hold the index, so index 3 gives 3 << 8 | 7 = 775. Only the low 16 bits of the index are
     * kept. objectTypeName undoes this with type >>> 8.
     */
    public static final int objectTypeOf(int index) {
        return (index & 0xffff) << 8 | 7;
    }

    /**
     * Tags 3 and 4 are the ones verificationTypeName names double and long, and typeFromDescriptor
     * returns them for D and J.
     */
    public static boolean isWideType(int type) {
        return type == 3 || type == 4;
    }

    /**
     * Same per-player sequence for "video_prefer", default false.
     */
    public static boolean isVideoPrefer() {
        int iClampPlayerType = clampPlayerType(getPlayerType());
        PlaybackSupport.migrateLegacySettings();
        return Prefs.getBoolean(PlaybackSupport.prefixedKey(iClampPlayerType, "video_prefer"), false);
    }

    /**
     * Walks a fixed sequence of gates and returns at the first one that decides. Failing
     * automatic, mpv or configPriority gives an INACTIVE decision whose first argument is false;
     * every later outcome passes true. Most later failures go through block. Buffer trouble and
     * missing throughput give BOOTSTRAP, foreground requests give SUSPEND, and once throughput and
     * bitrate are usable the ratio chooses between RATIO_LOW, RECOVER and a hysteresis HOLD. Only
     * ratio-based outcomes carry the computed ratio; all others pass 0.
     */
    public static CacheDecision decideCache(CacheInputs inputs) {
        boolean automatic = inputs.automatic;
        CacheAction inactive = CacheAction.INACTIVE;
        // The first three gates return INACTIVE with false, not BLOCK with true, so they stay
        // separate from the blocked outcomes below.
        if (!automatic) {
            CacheReason reason = CacheReason.NOT_AUTOMATIC;
            return new CacheDecision(false, inactive, reason, 0L, inputs);
        }
        if (!inputs.mpv) {
            CacheReason reason = CacheReason.NOT_MPV;
            return new CacheDecision(false, inactive, reason, 0L, inputs);
        }
        if (!inputs.configPriority) {
            CacheReason reason = CacheReason.CONFIG_PRIORITY;
            return new CacheDecision(false, inactive, reason, 0L, inputs);
        }
        if (!inputs.preloadEnabled) {
            return block(inputs, CacheReason.PRELOAD_DISABLED);
        }
        if (!inputs.protocolKnown) {
            return block(inputs, CacheReason.PROTOCOL_UNKNOWN);
        }
        // Only a known HLS protocol gets past this gate. An unknown protocol and a known non-HLS
        // one are told apart by their reasons, and the stream kind is handled the same way next.
        if (inputs.protocol != StreamProtocol.HLS) {
            return block(inputs, CacheReason.NOT_HLS);
        }
        if (!inputs.streamKindKnown) {
            return block(inputs, CacheReason.STREAM_UNKNOWN);
        }
        if (inputs.streamKind != StreamKind.VOD) {
            return block(inputs, CacheReason.NOT_VOD);
        }
        // Both path origins must be known, and neither may be EXTERNAL_LOOPBACK. The two returns
        // at the end of the method cover these cases: EXTERNAL_LOOPBACK when a known path is
        // loopback, PATH_UNKNOWN when either is not known.
        if (inputs.primaryPathKnown && inputs.secondaryPathKnown) {
            PathOrigin primary = inputs.primaryPath;
            PathOrigin loopback = PathOrigin.EXTERNAL_LOOPBACK;
            if (primary != loopback && inputs.secondaryPath != loopback) {
                boolean upstreamKnown = inputs.upstreamKnown;
                CacheReason upstreamUnknown = CacheReason.UPSTREAM_UNKNOWN;
                if (!upstreamKnown) {
                    return block(inputs, upstreamUnknown);
                }
                // An OPAQUE upstream has its own reason. Any other value that is not VISIBLE is
                // reported as UPSTREAM_UNKNOWN, the same as an upstream that is not known at all.
                UpstreamVisibility upstream = inputs.upstream;
                if (upstream == UpstreamVisibility.OPAQUE) {
                    return block(inputs, CacheReason.UPSTREAM_OPAQUE);
                }
                if (upstream != UpstreamVisibility.VISIBLE) {
                    return block(inputs, upstreamUnknown);
                }
                if (!inputs.resourceAllowed) {
                    return block(inputs, CacheReason.RESOURCE_GATE);
                }
                if (!inputs.cacheEnabled) {
                    return block(inputs, CacheReason.CACHE_DISABLED);
                }
                if (inputs.cacheCircuitOpen) {
                    return block(inputs, CacheReason.CACHE_CIRCUIT_OPEN);
                }
                if (!inputs.cacheStorageKnown) {
                    return block(inputs, CacheReason.CACHE_STORAGE_UNKNOWN);
                }
                if (!inputs.bufferKnown) {
                    return block(inputs, CacheReason.BUFFER_UNKNOWN);
                }
                // Buffer states are checked before any throughput figure. Buffering, a rebuffer, a
                // declining buffer, or a bufferedMs below 8000 each give BOOTSTRAP with a matching
                // reason.
                boolean buffering = inputs.buffering;
                CacheAction bootstrap = CacheAction.BOOTSTRAP;
                if (buffering) {
                    CacheReason reason = CacheReason.BUFFERING;
                    return new CacheDecision(true, bootstrap, reason, 0L, inputs);
                }
                if (inputs.rebuffer) {
                    CacheReason reason = CacheReason.REBUFFER;
                    return new CacheDecision(true, bootstrap, reason, 0L, inputs);
                }
                if (inputs.bufferDeclining) {
                    CacheReason reason = CacheReason.BUFFER_DECLINING;
                    return new CacheDecision(true, bootstrap, reason, 0L, inputs);
                }
                long bufferedMs = inputs.bufferedMs;
                if (bufferedMs < 8000L) {
                    CacheReason reason = CacheReason.LOW_BUFFER;
                    return new CacheDecision(true, bootstrap, reason, 0L, inputs);
                }
                // Any foreground request gives SUSPEND. Because this comes before the budget
                // check, an exhausted budget is not reported while foreground requests exist.
                if (inputs.foregroundRequests > 0) {
                    CacheReason reason = CacheReason.FOREGROUND_ACTIVE;
                    CacheAction suspend = CacheAction.SUSPEND;
                    return new CacheDecision(true, suspend, reason, 0L, inputs);
                }
                if (!inputs.cacheBudgetAvailable) {
                    return block(inputs, CacheReason.CACHE_BUDGET_EXHAUSTED);
                }
                // Missing throughput and a non-positive throughput share the THROUGHPUT_BOOTSTRAP
                // reason. A known throughput that is not fresh gives THROUGHPUT_REFRESH instead.
                boolean throughputKnown = inputs.throughputKnown;
                CacheReason throughputBootstrap = CacheReason.THROUGHPUT_BOOTSTRAP;
                if (!throughputKnown) {
                    return new CacheDecision(true, bootstrap, throughputBootstrap, 0L, inputs);
                }
                if (!inputs.throughputFresh) {
                    CacheReason reason = CacheReason.THROUGHPUT_REFRESH;
                    return new CacheDecision(true, bootstrap, reason, 0L, inputs);
                }
                long throughput = inputs.throughput;
                long ratio = 0L;
                if (throughput <= 0L) {
                    return new CacheDecision(true, bootstrap, throughputBootstrap, 0L, inputs);
                }
                // A usable throughput without a positive selected bitrate blocks, since the ratio
                // has no denominator.
                long bitrate = inputs.selectedBitrate;
                if (bitrate <= 0L) {
                    return block(inputs, CacheReason.SELECTED_BITRATE_UNKNOWN);
                }
                // Throughput to bitrate ratio in thousandths, saturating on overflow
                if (throughput > 0L && bitrate > 0L) {
                    // Computes floor(throughput × 1000 / bitrate) without forming throughput ×
                    // 1000: the quotient is scaled by 1000 and the remainder adds remainder × 1000
                    // / bitrate. For throughput 3,000,000 and bitrate 2,500,000 that is 1 × 1000 +
                    // 500,000 × 1000 / 2,500,000 = 1200. 9223372036854775 is Long.MAX_VALUE /
                    // 1000, so a larger quotient, or a sum past Long.MAX_VALUE, saturates at
                    // Long.MAX_VALUE.
                    long quotient = throughput / bitrate;
                    long remainder = throughput % bitrate;
                    if (quotient <= 9223372036854775L) {
                        long whole = quotient * 1000L;
                        long fraction;
                        // The remainder is below bitrate, but remainder × 1000 would still
                        // overflow once the remainder exceeds Long.MAX_VALUE / 1000. That case
                        // uses double arithmetic and truncates.
                        if (remainder > 9223372036854775L) {
                            fraction = (long) (remainder * 1000.0 / bitrate);
                        } else {
                            fraction = remainder * 1000L / bitrate;
                        }
                        if (whole <= Long.MAX_VALUE - fraction) {
                            ratio = whole + fraction;
                        } else {
                            ratio = Long.MAX_VALUE;
                        }
                    } else {
                        ratio = Long.MAX_VALUE;
                    }
                }
                // A ratio from 1150 up to 1399 always holds, so the action changes only once the
                // ratio leaves that band. Below 1150 it is BOOTSTRAP with RATIO_LOW. At 1400 or
                // more it is RECOVER, but only when bufferedMs is at least 15000. The 1200 example
                // above holds; 1600 with 20000 buffered recovers, while 1600 with 10000 buffered
                // still holds.
                if (ratio < 1150L) {
                    CacheReason reason = CacheReason.RATIO_LOW;
                    return new CacheDecision(true, bootstrap, reason, ratio, inputs);
                }
                if (ratio >= 1400L && bufferedMs >= 15000L) {
                    CacheAction recover = CacheAction.RECOVER;
                    CacheReason reason = CacheReason.RECOVERY_EVIDENCE;
                    return new CacheDecision(true, recover, reason, ratio, inputs);
                }
                CacheAction hold = CacheAction.HOLD;
                CacheReason reason = CacheReason.HYSTERESIS_HOLD;
                return new CacheDecision(true, hold, reason, ratio, inputs);
            }
            return block(inputs, CacheReason.EXTERNAL_LOOPBACK);
        }
        return block(inputs, CacheReason.PATH_UNKNOWN);
    }

    /**
     * Joins list elements from start inclusive to end exclusive with '/', passing each through
     * Uri.encode with no extra allowed characters. A decoded segment "a b" becomes "a%20b", and a
     * '/' inside a segment becomes %2F, so segment boundaries are kept. An empty range returns an
     * empty string.
     */
    public static String joinEncoded(int start, int end, List list) {
        StringBuilder builder = new StringBuilder();
        for (; start < end; start++) {
            if (builder.length() > 0) {
                builder.append('/');
            }
            builder.append(Uri.encode((String) list.get(start), null));
        }
        return builder.toString();
    }

    /**
     * Every blocked outcome passes true, carries BLOCK and ratio 0, and differs only in its
     * reason.
     */
    public static CacheDecision block(CacheInputs inputs, CacheReason reason) {
        return new CacheDecision(true, CacheAction.BLOCK, reason, 0L, inputs);
    }

    /**
     * Dispatches by host. gitee.com and bitbucket.org go to parseBlobHost with "blob" and "src" as
     * their page markers. gitlab.com, or any host starting with "gitlab." or containing
     * ".gitlab.", is handled here. Any other host gives null.
     */
    public static ResolvedUrl parseGitHost(Uri uri, String host) {
        if ("gitee.com".equals(host)) {
            return parseBlobHost(uri, host, "gitee:", "blob");
        }
        if ("bitbucket.org".equals(host)) {
            return parseBlobHost(uri, host, "bitbucket:", "src");
        }
        if (!"gitlab.com".equals(host) && !host.startsWith("gitlab.") && !host.contains(".gitlab.")) {
            return null;
        }
        List<String> pathSegments = uri.getPathSegments();
        int index = 2;
        // Scans from the third segment for the first "raw" or "blob". The bound leaves at least
        // two segments after the marker. For /g/sub/proj/-/blob/main/f (seven segments), indices 2
        // to 4 are tried and "blob" is found at 4.
        while (index < pathSegments.size() - 2) {
            String segment = pathSegments.get(index);
            if (!"raw".equals(segment) && !"blob".equals(segment)) {
                index++;
                continue;
            }
            // The segments before the marker form the repository part and are re-encoded. The
            // marker becomes "/raw/" and the rest is re-encoded, so raw and blob pages map to the
            // same raw path: the example gives /g/sub/proj/-/raw/main/f.
            String repo = "/".concat(joinEncoded(0, index, pathSegments));
            StringBuilder builder = new StringBuilder(repo).append("/raw/");
            index++;
            String rawPath = builder.append(joinEncoded(index, pathSegments.size(), pathSegments)).toString();
            String rawUrl = uri.buildUpon().encodedPath(rawPath).build().toString();
            return new ResolvedUrl(uri.toString(), rawUrl, StringUtil.concat("gitlab:", host, repo), rawPath);
        }
        return null;
    }

    /**
     * Copies each key/value pair into a Bundle sized for the pair count, choosing the put method
     * by the value's runtime type. The order of the checks matters: Bundle and CharSequence are
     * tested before Parcelable, and object arrays before plain Serializable, since arrays are
     * Serializable and would otherwise skip the element-type checks. A null value is stored with
     * putString. An unsupported type goes to Errors.failFor, and null is returned if that returns.
     */
    public static final Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.component1();
            Object value = pair.component2();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // The array's declared element type, not its contents, picks the method. A
                // String[] uses putStringArray because String is tested before CharSequence. An
                // Object[] is rejected even if it holds only strings, because Object matches none
                // of the four element types.
                Class componentType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        Errors.failFor(componentType.getCanonicalName(), " for key \"", key, "Illegal value array type ", 34);
                        return null;
                    }
                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    Errors.failFor(value.getClass().getCanonicalName(), " for key \"", key, "Illegal value type ", 34);
                    return null;
                }
                bundle.putSizeF(key, (SizeF) value);
            }
        }
        return bundle;
    }

    /**
     * Returns the executor itself when it already supports listening. Otherwise it wraps it with
     * MoreExecutors.listeningDecorator, using the scheduled overload for a
     * ScheduledExecutorService so the wrapper keeps its scheduling methods.
     */
    public static com.google.common.util.concurrent.ListeningExecutorService decorate(ExecutorService service) {
        if (service instanceof com.google.common.util.concurrent.ListeningExecutorService) {
            return (com.google.common.util.concurrent.ListeningExecutorService) service;
        }
        if (service instanceof ScheduledExecutorService) {
            return com.google.common.util.concurrent.MoreExecutors.listeningDecorator((ScheduledExecutorService) service);
        }
        return com.google.common.util.concurrent.MoreExecutors.listeningDecorator(service);
    }

    /**
     * Modes outside 0–8 are treated as 0. Mode 0 and those out-of-range modes fall to the default
     * branch and give an empty name, while 1–8 each give a fixed short name.
     */
    public static String lyricsSourceName(int mode) {
        switch (mode < 0 || mode > 8 ? 0 : mode) {
            case 1:
                return "local";
            case 2:
                return "ttml";
            case 3:
                return "qq";
            case 4:
                return "netease";
            case 5:
                return "kuwo";
            case 6:
                return "lrclib";
            case 7:
                return "kugou";
            case 8:
                return "migu";
            default:
                return "";
        }
    }

    /**
     * Like parseGitea, but it accepts a repository part of two or more segments and takes the key
     * prefix from the caller. A nested path such as /group/sub/proj before the marker is accepted
     * here, while parseGitea would return null for it.
     */
    public static ResolvedUrl parseForge(Uri uri, String host, String path, String marker, String replacement, String prefix) {
        int indexOf = path.indexOf(marker);
        if (indexOf > 1) {
            String repo = path.substring(0, indexOf);
            if (countSegments(repo) >= 2) {
                String rawPath = new StringBuilder(path.substring(0, indexOf)).append(replacement)
                        .append(path.substring(marker.length() + indexOf)).toString();
                String rawUrl = uri.buildUpon().encodedPath(rawPath).build().toString();
                return new ResolvedUrl(uri.toString(), rawUrl, StringUtil.concat(prefix, host, repo), rawPath);
            }
        }
        return null;
    }

    /**
     * Builds a java.lang.reflect.Proxy that implements only the given interface, is defined in
     * this class's loader, and routes every call to the handler. type must therefore be an
     * interface visible to that loader. A null handler returns null instead of a proxy.
     */
    public static Object createProxy(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(PlayerUtils.class.getClassLoader(), new Class[]{type}, handler));
    }

    /**
     * Compiles the pattern on every call and delegates to findGroup, so a missing match throws
     * PatternNotFoundException.
     */
    public static String matchGroup(int group, String regex, String input) {
        return findGroup(Pattern.compile(regex), input, group);
    }

    /**
     * Rebuilds the URI without a fragment and without the "_fm_reload" and "_fm_restore" query
     * parameters. Every other parameter is copied with all of its values, in their original order.
     * If reading the query throws, as getQueryParameterNames does for an opaque URI, the query is
     * cleared entirely instead.
     */
    public static Uri stripReloadParams(Uri uri) {
        Uri.Builder builder = uri.buildUpon().clearQuery().fragment(null);
        try {
            for (String name : uri.getQueryParameterNames()) {
                if (!"_fm_reload".equals(name) && !"_fm_restore".equals(name)) {
                    for (String value : uri.getQueryParameters(name)) {
                        builder.appendQueryParameter(name, value);
                    }
                }
            }
        } catch (Throwable e) {
            builder.clearQuery();
        }
        return builder.build();
    }

    /**
     * Uses find, so the pattern may match anywhere in the input and only the first match counts.
     * The failure message quotes the input only when it is at most 1024 characters long. A group
     * index the pattern lacks makes Matcher.group throw IndexOutOfBoundsException, which is
     * rethrown unchanged.
     */
    public static String findGroup(Pattern pattern, String input, int group) {
        try {
            Matcher matcher = pattern.matcher(input);
            if (!matcher.find()) {
                String message = StringUtil.concat("Failed to find pattern \"", pattern.pattern(), "\"");
                String fullMessage = input.length() <= 1024 ? CommonUtils.concat(message, " inside of \"", input, "\"") : message;
                throw new PatternNotFoundException(fullMessage);
            }
            return matcher.group(group);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns a drawable into a bitmap resource. The drawable chosen by getCurrent is used: a
     * BitmapDrawable's own bitmap is wrapped directly, an Animatable gives null, and anything else
     * is drawn into a bitmap taken from the pool. Drawing needs a size. When a dimension is
     * Integer.MIN_VALUE, the SIZE_ORIGINAL named in the warnings, the drawable must report a
     * positive intrinsic size on that axis. Otherwise a warning is logged and the bitmap is null,
     * and Glide's BitmapResource.obtain returns null for a null bitmap.
     */
    public static com.bumptech.glide.load.resource.bitmap.BitmapResource drawableToBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool store, Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        boolean isBitmapDrawable = current instanceof BitmapDrawable;
        int drawn = 0;
        Bitmap bitmap;
        if (isBitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            // Width is checked first. The else-if below lets drawing go ahead when the height is a
            // real value or the drawable has a positive intrinsic height.
            if (width == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap",
                            "Unable to draw " + current
                            + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width");
                }
                bitmap = null;
            } else if (height != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                // A positive intrinsic size replaces the requested one on each axis separately.
                // Asking for 200×100 from a drawable with intrinsic 48×48 draws 48×48; with
                // intrinsic width -1 and height 48 it draws 200×48.
                if (current.getIntrinsicWidth() > 0) {
                    width = current.getIntrinsicWidth();
                }
                if (current.getIntrinsicHeight() > 0) {
                    height = current.getIntrinsicHeight();
                }
                // Drawing runs while Glide's drawable lock is held. canvas.setBitmap(null)
                // detaches the bitmap before the lock is released, and unlock sits in finally, so
                // a draw that throws still releases the lock.
                Lock lock = com.bumptech.glide.load.resource.bitmap.TransformationUtils.getBitmapDrawableLock();
                lock.lock();
                bitmap = store.get(width, height, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(bitmap);
                    current.setBounds(0, 0, width, height);
                    current.draw(canvas);
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap",
                            "Unable to draw " + current
                            + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height");
                }
                bitmap = null;
            }
            // Set on this whole branch, even when the bitmap ended up null, so drawn bitmaps are
            // returned with the caller's pool.
            drawn = 1;
        } else {
            bitmap = null;
        }
        // Bitmaps not drawn here belong to the drawable and go to the non-recycling pool
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, drawn == 0 ? fixedBufferPool : store);
    }

    /**
     * Tries each pattern in order and returns the matcher of the first that finds a match
     * anywhere. The matcher is left just after that find, so group() can be called on it directly.
     * If no pattern matches, the exception describes only the first pattern tried and quotes the
     * input when it is at most 1000 characters. An empty array gives its own message.
     */
    public static Matcher matchMultiplePatterns(Pattern[] patterns, String input) {
        try {
            PatternNotFoundException failure = null;
            for (Pattern pattern : patterns) {
                Matcher matcher = pattern.matcher(input);
                if (matcher.find()) {
                    return matcher;
                }
                if (failure == null) {
                    failure = new PatternNotFoundException(CommonUtils.concat("Failed to find pattern \"", pattern.pattern(), "\"",
                            input.length() <= 1000 ? StringUtil.concat("inside of \"", input, "\"") : ""));
                }
            }
            throw failure == null ? new PatternNotFoundException("Empty patterns array passed to matchMultiplePatterns") : failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Strips leading slashes, splits on '/', skips empty parts and encodes each remaining part
     * with Uri.encode. Doubled and trailing slashes disappear: "//a b//c/" becomes "a%20b/c". A
     * null path gives an empty string.
     */
    public static String encodePath(String path) {
        String[] parts = (path != null ? path.replaceAll("^/+", "") : "").split("/");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append('/');
                }
                builder.append(Uri.encode(part, null));
            }
        }
        return builder.toString();
    }

    // The first value the supplier gives is kept and handed out on every later call.
    public static Supplier2 wrapCopyable(Supplier2 supplier) {
        // Guava's Suppliers.memoize calls the delegate at most once, even when several threads
        // make the first call together. The two method references adapt between Supplier2 and
        // Guava's Supplier.
        com.google.common.base.Supplier memoized = com.google.common.base.Suppliers.memoize(supplier::get);
        return memoized::get;
    }

    /**
     * Avoids double wrapping by returning a supplier that is already of either memoizing class as
     * it is. Otherwise a Serializable supplier gets the serializable wrapper and any other
     * supplier the plain one, so wrapping keeps serializability.
     */
    public static Supplier2 memoize(Supplier2 supplier) {
        if (!(supplier instanceof MemoizingSupplier)) {
            if (supplier instanceof SerializableMemoizingSupplier) {
                return supplier;
            }
            if (supplier instanceof Serializable) {
                return new SerializableMemoizingSupplier(supplier);
            }
            return new MemoizingSupplier(supplier);
        }
        return supplier;
    }

    /**
     * Maps a one-character primitive descriptor to its tag: F to 2, J to 4, D to 3, and I, S, Z, B
     * and C to 1, which verificationTypeName names int. Any other single character goes to
     * Errors.fail. A longer descriptor is registered with the TypeTable and packed as an object
     * type, so a descriptor the table stores at index 3 yields 775.
     */
    public static final int typeFromDescriptor(String descriptor, TypeTable table) {
        if (descriptor.length() == 1) {
            char charAt = descriptor.charAt(0);
            if (charAt != 'F') {
                if (charAt != 'S' && charAt != 'Z' && charAt != 'I') {
                    if (charAt == 'J') {
                        return 4;
                    }
                    switch (charAt) {
                        case 'B':
                        case 'C':
                            break;
                        case 'D':
                            return 3;
                        default:
                            Errors.fail("bad type");
                            return 0;
                    }
                }
                return 1;
            }
            return 2;
        }
        return objectTypeOf(table.addType(descriptor));
    }

    /**
     * Reads the start of an AC-4 frame and returns its sample rate, total size in bytes and
     * samples per frame. The size includes the header. A 16-bit frame size of 65535 is an escape
     * for a following 24-bit size with a 7-byte header; otherwise the header is 4 bytes. Sync word
     * 44097 adds two more bytes, so frame size 1000 with a 4-byte header and sync word 44097
     * totals 1006.
     */
    public static Ac4FrameInfo parseAc4Toc(BitReader reader) {
        int syncWord = reader.readBits(16);
        int frameSize = reader.readBits(16);
        int headerSize;
        if (frameSize == 65535) {
            frameSize = reader.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // A 2-bit value of 3 is followed by 2-bit groups, each followed by a continue bit, so this
        // loop moves the reader past a variable-length extension.
        if (reader.readBits(2) == 3) {
            do {
                reader.readBits(2);
            } while (reader.readBit());
        }
        // Kept because at 48000 its remainder mod 5 sets the phase that adjusts the sample count
        // below.
        int sequenceCounter = reader.readBits(10);
        // When the flag is set, a 3-bit value is read, and if it is nonzero two more bits are
        // skipped.
        if (reader.readBit() && reader.readBits(3) > 0) {
            reader.skipBits(2);
        }
        int sampleRate;
        if (reader.readBit()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }
        int frameRateIndex = reader.readBits(4);
        int[] sampleCounts = frameSizeTable;
        int sampleCount;
        resolve: {
            // At 44100 only index 13 (2048 samples) is recognised. At 48000, indices 0–13 read the
            // table, and some get one extra sample depending on sequenceCounter % 5: phases 1 and
            // 3 add one for index 3 or 8, phase 2 for 8 or 11, phase 4 for 3, 8 or 11, and phase 0
            // never adds one. With index 3 (1601), counter 6 gives 1602 and counter 7 stays 1601.
            // Every other rate and index combination yields 0.
            if (sampleRate == 44100 && frameRateIndex == 13) {
                sampleCount = sampleCounts[frameRateIndex];
            } else if (sampleRate == 48000 && frameRateIndex < 14) {
                sampleCount = sampleCounts[frameRateIndex];
                int phase = sequenceCounter % 5;
                if (phase != 1) {
                    if (phase == 2) {
                        if (frameRateIndex != 8 && frameRateIndex != 11) {
                            break resolve;
                        }
                        sampleCount++;
                        break resolve;
                    }
                    if (phase != 3) {
                        if (phase != 4 || frameRateIndex != 3 && frameRateIndex != 8 && frameRateIndex != 11) {
                            break resolve;
                        }
                        sampleCount++;
                        break resolve;
                    }
                }
                if (frameRateIndex == 3 || frameRateIndex == 8) {
                    sampleCount++;
                }
            } else {
                sampleCount = 0;
            }
        }
        return new Ac4FrameInfo(sampleRate, totalSize, sampleCount);
    }

    /**
     * Resets buffer to 7 bytes, writes two fixed leading bytes, then 0xFF 0xFF, then the size as a
     * 24-bit big-endian value, so 70000 becomes 0x01 0x11 0x70. Only the low 24 bits of size are
     * written. parseAc4Toc reads bytes 2–3 as the 65535 escape, so it reads the 24-bit size and
     * counts a 7-byte header. The leading bytes read as 44096, not the 44097 for which it adds two
     * bytes.
     */
    public static void writeAc4SyncHeader(int size, ParsableByteArray buffer) {
        buffer.reset(7);
        byte[] data = buffer.data;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) (size >> 16 & 0xff);
        data[5] = (byte) (size >> 8 & 0xff);
        data[6] = (byte) (size & 0xff);
    }

    /**
     * Reads one substream description, moving past its optional fields. The 5-bit value becomes
     * presentation.version only if that is still -1, the value is at most 15, and a 3-bit mode
     * read under a flag is 0 or 1. The first qualifying substream therefore wins, and later ones
     * leave the version unchanged. An optional language tag goes through skipLanguageTag and can
     * throw.
     */
    public static void parseSubstreamInfo(BitReader reader, Ac4Presentation presentation) throws MediaParseException {
        int version = reader.readBits(5);
        reader.skipBits(2);
        if (reader.readBit()) {
            reader.skipBits(5);
        }
        // Values 7 through 10 carry one extra bit, which is skipped.
        if (version >= 7 && version <= 10) {
            reader.skipBit();
        }
        if (reader.readBit()) {
            int mode = reader.readBits(3);
            if (presentation.version == -1 && version >= 0 && version <= 15 && (mode == 0 || mode == 1)) {
                presentation.version = version;
            }
            if (reader.readBit()) {
                skipLanguageTag(reader);
            }
        }
    }

    /**
     * Steps over a group of substreams whose count is an 8-bit value, from 0 to 255. The
     * channelCoded flag read first decides, for every substream, between a fixed 24-bit skip and a
     * field whose optional 6-bit value plus one is written to presentation.channelCount. The group
     * may end with a flagged 3-bit skip and an optional language tag.
     */
    public static void parseSubstreamGroup(BitReader reader, Ac4Presentation presentation) throws MediaParseException {
        reader.skipBits(2);
        boolean channelCoded = reader.readBit();
        int count = reader.readBits(8);
        for (int index = 0; index < count; index++) {
            reader.skipBits(2);
            if (reader.readBit()) {
                reader.skipBits(5);
            }
            if (channelCoded) {
                reader.skipBits(24);
            } else {
                if (reader.readBit()) {
                    if (!reader.readBit()) {
                        reader.skipBits(4);
                    }
                    // Overwritten for each substream that has this field, so with several such
                    // substreams the last one read sets channelCount; a value of 0 gives 1
                    // channel.
                    presentation.channelCount = reader.readBits(6) + 1;
                }
                reader.skipBits(4);
            }
        }
        if (reader.readBit()) {
            reader.skipBits(3);
            if (reader.readBit()) {
                skipLanguageTag(reader);
            }
        }
    }

    /**
     * Normalises the stored value to 0 or 1: zero or negative becomes 0 and anything positive
     * becomes 1, so a stored 5 reads as 1. When normalising changed the value it is written back,
     * so the next read finds a valid value already stored.
     */
    public static int getBackground() {
        int value = 1;
        int stored = Prefs.getInt("background", 1);
        if (stored <= 0) {
            value = 0;
        }
        if (stored != value) {
            Prefs.put(value, "background");
        }
        return value;
    }

    public static int getBuffer() {
        return getBufferFor(getPlayerType());
    }

    /**
     * Clamping 12 to 0–12 always gives 12, so this stores 12 under "audio_background".
     */
    public static void resetAudioBackground() {
        Prefs.put(Math.min(Math.max(12, 0), 12), "audio_background");
    }

    /**
     * Per-player buffer level, default 1, passed through PlaybackSupport.clamp with bounds 1 and
     * 10 after the usual player clamp and migration.
     */
    public static int getBufferFor(int playerType) {
        int clamp = clampPlayerType(playerType);
        PlaybackSupport.migrateLegacySettings();
        return PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(clamp, "buffer"), 1), 1, 10);
    }

    /**
     * Clamps to 0.5–5 before storing, the same range getPlaySpeed applies on read, so a value
     * written elsewhere outside that range is corrected when read.
     */
    public static void setPlaySpeed(float speed) {
        Prefs.put(Math.min(Math.max(speed, 0.5F), 5.0F), "play_speed");
    }

    /**
     * Maps the per-player level to a byte count after PlaybackSupport.clamp with bounds 0 and 3.
     * Level 1 is 64 MiB (67108864), level 2 is 128 MiB and level 3 is 256 MiB. Any other level,
     * including the default 0, gives 0.
     */
    public static int getBufferBytes(int playerType) {
        int clamp = clampPlayerType(playerType);
        PlaybackSupport.migrateLegacySettings();
        int level = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(clamp, "buffer_bytes"), 0), 0, 3);
        if (level != 1) {
            if (level != 2) {
                if (level != 3) {
                    return 0;
                }
                return 268435456;
            }
            return 134217728;
        }
        return 67108864;
    }

    /**
     * Any value except 1 is stored as 0. getMpvRender applies the same rule on read, so both sides
     * only ever see 0 or 1.
     */
    public static void setMpvRender(int render) {
        Prefs.put(render != 1 ? 0 : 1, "mpv_render");
    }

    public static float getPlaySpeed() {
        return Math.min(Math.max(Prefs.getFloat("play_speed", 1.0F), 0.5F), 5.0F);
    }

    /**
     * Clamps to 0–1 and stores the result. Choosing 1 then switches off "tunnel" and
     * "exo_4k_compat" if they were on, while choosing 0 leaves both as they are. The render value
     * is stored before the other two keys change.
     */
    public static void setRender(int render) {
        int min = Math.min(Math.max(render, 0), 1);
        Prefs.put(min, "render");
        if (isTunnel() && min == 1) {
            Prefs.put(Boolean.FALSE, "tunnel");
        }
        if (Prefs.getBoolean("exo_4k_compat", false) && min == 1) {
            Prefs.put(Boolean.FALSE, "exo_4k_compat");
        }
    }

    public static int getEpisodeColumn() {
        return CommonUtils.getClampedInt(2, "episode_column", 1, 2);
    }

    /**
     * Replaces the adapter's rows with one label per entry from LabCommandRunner.list(). Each
     * entry must be a String and is followed by two spaces and a fixed suffix. Clearing comes
     * first, so an empty list leaves the adapter empty.
     */
    public static void refreshRunning(ArrayAdapter adapter) {
        ArrayList list = com.tornerix.android.tv.lab.LabCommandRunner.list();
        ArrayList labels = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            labels.add((String) iterator.next() + "  \uff08\u70b9\u51fb\u505c\u6b62\uff09");
        }
        adapter.clear();
        adapter.addAll(labels);
    }

    /**
     * Defaults to 0 and is clamped to -1000..1000 on every read.
     */
    public static long getKaraokeMicDelay() {
        return Math.min(Math.max(Prefs.getLong("karaoke_mic_delay", 0L), -1000L), 1000L);
    }

    /**
     * Builds a StreamRoute from snapshot values that are valid at time, or returns null. A null
     * snapshot or a disabled feature gives null. A valid engine entry whose value is not EXO also
     * gives null, while an engine entry that is not valid at time lets routing go ahead. Protocol
     * and kind fall back to UNKNOWN when their entries are not valid.
     */
    public static StreamRoute resolveRoute(PlaybackSnapshot snapshot, String host, long time) {
        if (snapshot != null) {
            StreamInfo streamInfo = snapshot.streamInfo;
            if (snapshot.feature.isEnabled()) {
                CacheEntry engine = snapshot.engine;
                if (!engine.isValidAt(time) || engine.value == EngineType.EXO) {
                    StreamProtocol protocol = (StreamProtocol) valueAt(time, streamInfo.protocol, StreamProtocol.UNKNOWN);
                    StreamKind kind = (StreamKind) valueAt(time, streamInfo.kind, StreamKind.UNKNOWN);
                    NetworkInfo network = snapshot.network;
                    CacheEntry originValue = network.origin;
                    PathOrigin origin = PathOrigin.UNKNOWN;
                    PathOrigin observed = (PathOrigin) valueAt(time, originValue, origin);
                    // An APP_INTERNAL_SERVICE origin is replaced by the upstream origin only when
                    // the upstream is VISIBLE and that origin is something other than UNKNOWN.
                    // Otherwise origin keeps the UNKNOWN it was initialised with.
                    if (observed != PathOrigin.APP_INTERNAL_SERVICE) {
                        origin = observed;
                    } else {
                        UpstreamVisibility visibility = (UpstreamVisibility) valueAt(time, network.upstreamVisibility, UpstreamVisibility.UNKNOWN);
                        PathOrigin upstreamOrigin = (PathOrigin) valueAt(time, network.upstreamOrigin, origin);
                        if (visibility == UpstreamVisibility.VISIBLE && upstreamOrigin != origin) {
                            origin = upstreamOrigin;
                        }
                    }
                    CacheEntry proxyValue = snapshot.proxy.state;
                    // A host passed in with text is kept. Otherwise it is taken from the proxy
                    // state only if that state is valid at time, not null, marked active and has a
                    // host with text. Every other case sets an empty host.
                    if (!ViewFinder.hasText(host)) {
                        if (proxyValue.isValidAt(time)) {
                            ProxyState proxy = (ProxyState) proxyValue.value;
                            if (proxy != null) {
                                host = proxy.host;
                                if (!Boolean.TRUE.equals(proxy.active) || !ViewFinder.hasText(host)) {
                                    host = "";
                                }
                            } else {
                                host = "";
                            }
                        } else {
                            host = "";
                        }
                    }
                    // route.isValid decides whether the built route is returned. If it rejects the
                    // route, null is returned, the same as the early exits.
                    StreamRoute route = new StreamRoute(host, origin, protocol, kind);
                    if (route.isValid()) {
                        return route;
                    }
                }
            }
        }
        return null;
    }

    public static int getLyricsTextSize() {
        return CommonUtils.getClampedInt(1, "lyrics_text_size", 0, 3);
    }

    /**
     * Runs the suspend block on the calling thread until it completes, through kotlinx.coroutines
     * runBlocking with an empty context. An InterruptedException it throws is rethrown unchecked.
     */
    public static final Object runBlockingUninterrupted(Function2 function) {
        // Clears a pending interrupt so the blocking call is not cancelled immediately
        Thread.interrupted();
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, function);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Defaults to 0 and is clamped to -5000..5000 on every read.
     */
    public static long getLyricsTimeOffset() {
        return Math.min(Math.max(Prefs.getLong("lyrics_time_offset", 0L), -5000L), 5000L);
    }

    // The OSD diagnostics read the decoder counters, which only the Exo kernel (type 0) reports.
    public static boolean supportsDiagnostics() {
        return getPlayerType() == 0;
    }

    /**
     * Keeps 1 and 2. Zero and every other value, negatives included, become 0, so settings for an
     * unknown player type fall back to player 0's keys.
     */
    public static int clampPlayerType(int playerType) {
        return playerType != 1 && playerType != 2 ? 0 : playerType;
    }

    /**
     * Only a stored 1 counts. Any other stored value reads as 0 and, unlike getPlayerType, is not
     * written back.
     */
    public static int getMpvRender() {
        if (Prefs.getInt("mpv_render", 0) == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Counts the non-empty parts between slashes, so leading, trailing and doubled slashes add
     * nothing: "/o/r" and "o//r/" both give 2. Null, empty and "/" give 0.
     */
    public static int countSegments(String path) {
        boolean empty = TextUtils.isEmpty(path);
        int index = 0;
        if (!empty && !"/".equals(path)) {
            String[] parts = path.split("/");
            int length = parts.length;
            int count = 0;
            for (; index < length; index++) {
                if (!TextUtils.isEmpty(parts[index])) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Same mark-and-reset loop as getImageType, but it asks each parser for an orientation and
     * treats -1 as no answer. The first other value is returned, or -1 when the stream is null or
     * no parser knows.
     */
    public static int getOrientation(ArrayList list, InputStream stream, ByteArrayPool pool) {
        try {
            if (stream != null) {
                if (!stream.markSupported()) {
                    stream = new PooledBufferedInputStream(stream, pool);
                }
                stream.mark(5242880);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    HeaderParser parser = (HeaderParser) list.get(index);
                    int orientation;
                    try {
                        orientation = parser.getOrientation(stream, pool);
                    } finally {
                        stream.reset();
                    }
                    if (orientation != -1) {
                        return orientation;
                    }
                }
            }
            return -1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Undoes objectTypeOf: with tag 7 in the low byte, type >>> 8 is the TypeTable index, so 775
     * looks up index 3. Any other tag goes to Errors.fail, and null is returned if that returns.
     */
    public static final String objectTypeName(int type, TypeTable table) {
        if ((type & 0xff) == 7) {
            return (String) table.getType(type >>> 8);
        }
        Errors.fail("expecting object type");
        return null;
    }

    /**
     * A stored value other than 0, 1 or 2 is repaired by writing 0 back before returning 0, so
     * later reads, including the per-player key lookups, see a valid type.
     */
    public static int getPlayerType() {
        int type = Prefs.getInt("player", 0);
        if (type != 0 && type != 1 && type != 2) {
            Prefs.put(clampPlayerType(0), "player");
            return 0;
        }
        return type;
    }

    /**
     * Needs at least five segments with a third of "raw" or blobSegment. For /o/r/blob/main/a
     * b.txt the raw path is /o/r/raw/main/a%20b.txt, with the decoded tail re-encoded. The key
     * includes the host, e.g. gitee:gitee.com/o/r for prefix "gitee:", so equal owner and repo
     * names on different hosts get different keys.
     */
    public static ResolvedUrl parseBlobHost(Uri uri, String host, String prefix, String blobSegment) {
        List pathSegments = uri.getPathSegments();
        if (pathSegments.size() >= 5) {
            String kind = (String) pathSegments.get(2);
            if ("raw".equals(kind) || blobSegment.equals(kind)) {
                String rawPath = "/" + (String) pathSegments.get(0) + "/" + (String) pathSegments.get(1) + "/raw/"
                        + joinEncoded(3, pathSegments.size(), pathSegments);
                String rawUrl = uri.buildUpon().encodedPath(rawPath).build().toString();
                String key = new StringBuilder(prefix).append(host).append("/").append((String) pathSegments.get(0)).append("/")
                        .append((String) pathSegments.get(1)).toString();
                return new ResolvedUrl(uri.toString(), rawUrl, key, rawPath);
            }
        }
        return null;
    }

    /**
     * Empty hook; subclasses may override it, while the abstract methods below must be supplied by
     * every concrete subclass.
     */
    public void release() {}

    /**
     * Takes Glide's builder and registry but changes nothing; a subclass that needs configuration
     * overrides these.
     */
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {}

    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {}

    /**
     * The abstract text-view members have no behaviour here; wrapping, filters, caps and the
     * enabled state all come from subclasses.
     */
    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    public abstract boolean isEnabled();

    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged,
        // checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), and no value is ever returned.
        throw (T) thrown;
    }

    // Reads an AC-4 sync frame header from the reader's buffer (media3's Ac4Util).
    public static AudioHeader readAudioHeader(BitReader bits) {
        // The ParsableBitArray wraps bits.buffer from its start, so parsing begins at byte 0 of
        // that buffer whatever position the reader is at. The second and last AudioHeader
        // arguments are passed as -1.
        androidx.media3.extractor.Ac4Util.SyncFrameInfo info =
                androidx.media3.extractor.Ac4Util.parseAc4SyncframeInfo(new androidx.media3.common.util.ParsableBitArray(bits.buffer));
        return new AudioHeader("audio/ac4", -1, info.channelCount, info.sampleRate, info.frameSize, info.sampleCount, -1);
    }
}
