/*
 * Static helpers for a media player: they decide whether colour LUTs can apply, parse AC-3 and
 * E-AC-3 frame headers, derive buffering targets and a cache policy from network, session and
 * buffer evidence, classify playback errors, and read danmaku preferences. The helpers are mostly
 * independent. buildStatsSnapshot feeds describeStats, and buildLoadControl relies on valueAt,
 * createTargetBuffer, alignValue and multiplySaturated. The class is also an abstract base whose
 * drag callbacks at the end must be supplied by subclasses. Shared mutable state is limited to the
 * lazily created background executor and two volatile manager references.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanmo.android.lab.R;

import java.net.URLDecoder;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The class is abstract only because of the drag callbacks at the end. Every other member is
 * static and is called without an instance.
 */
public abstract class PlaybackUtils2 {
    public static final int[] HALF_SAMPLE_RATES;
    public static final int[] CHANNEL_COUNTS;
    public static final int[] AC3_BITRATES_KBPS;
    public static final int[] AC3_FRAME_SIZE_WORDS;
    public static final CompatHelper UNDEFINED;
    public static final CompatHelper REUSABLE_CLAIMED;
    public static final Object LOCK;
    public static final int[] DUAL_STREAM_INDICES;
    public static final SortComparator OBJECT_POOL;
    /**
     * Created lazily and only assigned inside the synchronized getBackgroundExecutor, so every
     * caller sees the same single-thread executor.
     */
    public static ExecutorService backgroundExecutor;
    public static volatile CacheManager cacheManager;
    public static volatile NodeManager nodeManager;
    public static final int[] EAC3_BLOCK_COUNTS;
    public static final int[] SAMPLE_RATES;

    static {
        // E-AC-3 block counts, indexed by the 2-bit block-count code read in parseEac3OrAc3Format.
        // Codes 0 to 3 give 1, 2, 3 or 6 blocks of 256 samples.
        EAC3_BLOCK_COUNTS = new int[]{1, 2, 3, 6};
        // Indexed by a 2-bit sample-rate code. Code 3 is not a valid index here, so each caller
        // checks for it before using this table.
        SAMPLE_RATES = new int[]{48000, 44100, 32000};
        // Used only when the E-AC-3 sample-rate code is 3. A further 2-bit code then selects from
        // these rates, and the block count is forced to 6.
        HALF_SAMPLE_RATES = new int[]{24000, 22050, 16000};
        // Indexed by the 3-bit channel mode. The LFE flag adds one channel on top. For example,
        // mode 7 with LFE set gives 5 + 1 = 6 channels.
        CHANNEL_COUNTS = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
        // AC-3 bitrates in kbps, indexed by half the 6-bit frame-size code. Indexes 0 to 18 are
        // valid, so codes 38 and above fall outside the table.
        AC3_BITRATES_KBPS = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
        // Frame sizes in 16-bit words. computeAc3FrameSize uses them only at 44100 Hz, where odd
        // frame-size codes add one word.
        AC3_FRAME_SIZE_WORDS = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
        UNDEFINED = new CompatHelper("UNDEFINED", 11);
        REUSABLE_CLAIMED = new CompatHelper("REUSABLE_CLAIMED", 11);
        LOCK = new Object();
        DUAL_STREAM_INDICES = new int[]{4, 3};
        OBJECT_POOL = new SortComparator(10);
    }

    /**
     * Returns a localized reason why LUTs are unavailable, or null when none of the checks trips.
     * The checks run in a fixed order and the first one that matches wins. A null player fails the
     * instanceof test, so it reaches the availability check and gets the player message rather
     * than a NullPointerException. The tunnel, soft-decode and video-prefer checks apply only when
     * output is not external.
     */
    public static String getLutUnavailableReason(PlayerController player, LocalConfig item, boolean ignoreOutputMode) {
        if (!ignoreOutputMode && player instanceof SurfacePlayerController
                && ((SurfacePlayerController) player).isOutputModeRestricted()) {
            return DisplayUtil.getString(R.string.lut_unavailable_output_mode);
        }
        if (player == null || !player.isAvailable()) {
            return DisplayUtil.getString(R.string.lut_unavailable_player);
        }
        if (item != null && item.drmConfiguration != null) {
            return DisplayUtil.getString(R.string.lut_unavailable_drm);
        }
        if (!player.isExternalOutput() && Prefs.getBoolean("tunnel", false)) {
            return DisplayUtil.getString(R.string.lut_unavailable_tunnel);
        }
        if (!player.isExternalOutput() && player.getDecoderMode() == 0) {
            return DisplayUtil.getString(R.string.lut_unavailable_soft_decode);
        }
        if (!player.isExternalOutput() && PlayerUtils.isVideoPrefer()) {
            return DisplayUtil.getString(R.string.lut_unavailable_video_prefer);
        }
        // The currently selected video format is checked first. Any HDR track in a video group
        // then also blocks LUTs, even one that is not selected.
        if (isHdrFormat(player.getVideoFormat())) {
            return DisplayUtil.getString(R.string.lut_unavailable_hdr);
        }
        Tracks tracks = player.getCurrentTracks();
        if (tracks != null) {
            ImmutableList<Tracks.Group> groups = tracks.getGroups();
            if (!groups.isEmpty()) {
                UnmodifiableListIterator<Tracks.Group> iterator = groups.listIterator(0);
                while (iterator.hasNext()) {
                    Tracks.Group groupInfo = iterator.next();
                    // only video groups (type 2) are inspected for HDR formats
                    if (groupInfo.getMediaTrackGroup().type != 2) {
                        continue;
                    }
                    for (int index = 0; index < groupInfo.length; index++) {
                        if (isHdrFormat(groupInfo.getTrackFormat(index))) {
                            return DisplayUtil.getString(R.string.lut_unavailable_hdr);
                        }
                    }
                }
            }
        }
        // A second scan of the same tracks looks for at least one video group. When the group list
        // is empty or the tracks are null, this check is skipped and the method can still return
        // null.
        Tracks currentTracks = player.getCurrentTracks();
        if (currentTracks != null) {
            ImmutableList<Tracks.Group> groups = currentTracks.getGroups();
            if (!groups.isEmpty()) {
                UnmodifiableListIterator<Tracks.Group> iterator = groups.listIterator(0);
                boolean hasVideo = false;
                while (iterator.hasNext()) {
                    if (iterator.next().getMediaTrackGroup().type == 2) {
                        hasVideo = true;
                        break;
                    }
                }
                if (!hasVideo) {
                    return DisplayUtil.getString(R.string.lut_unavailable_no_video);
                }
            }
        }
        return null;
    }

    public static String getDanmakuApiUrl() {
        String url = getConfiguredDanmakuUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url.trim());
                String scheme = uri.getScheme();
                if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                        && !TextUtils.isEmpty(uri.getHost())) {
                    return url;
                }
            } catch (Throwable ignored) {
            }
        }
        return "";
    }

    /**
     * Wraps the record's first and second values with the given state. The leading false flag is
     * fixed for every result built here.
     */
    public static EntryResult createResult(EntryRecord record, EntryState state) {
        return new EntryResult(false, record.first, record.second, state, record);
    }

    /**
     * Accepts only integral boxed types and rejects Float, Double and other Number types outright.
     * A Long outside the int range, for example 3_000_000_000L, also returns null rather than
     * being truncated.
     */
    public static Integer toIntegerOrNull(Object value) {
        if (!(value instanceof Byte) && !(value instanceof Short) && !(value instanceof Integer) && !(value instanceof Long)) {
            return null;
        }
        long longValue = ((Number) value).longValue();
        if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
            return (int) longValue;
        }
        return null;
    }

    /**
     * Checks run from cheapest to costliest. First the Dolby Vision MIME type, then codec-string
     * prefixes lower-cased with Locale.ROOT, then the colour info.
     */
    public static boolean isHdrFormat(Format format) {
        if (format == null) {
            return false;
        }
        if ("video/dolby-vision".equals(format.sampleMimeType)) {
            return true;
        }
        String codecs = format.codecs;
        String lowerCodecs = codecs == null ? "" : codecs.toLowerCase(Locale.ROOT);
        if (lowerCodecs.contains("dvhe") || lowerCodecs.contains("dvh1")) {
            return true;
        }
        // The AV1 test needs both "av01." and a ".10" or ".12" substring, for example
        // "av01.0.08m.10". The other prefixes match on containment alone.
        if (!TextUtils.isEmpty(lowerCodecs) && (lowerCodecs.contains("hvc1.2") || lowerCodecs.contains("hev1.2")
                || lowerCodecs.contains("vp09.02")
                || (lowerCodecs.contains("av01.") && (lowerCodecs.contains(".10") || lowerCodecs.contains(".12")))
                || lowerCodecs.contains("avc1.6e"))) {
            return true;
        }
        ColorInfo colorInfo = format.colorInfo;
        if (colorInfo == null) {
            return false;
        }
        // Any non-empty static HDR metadata marks the format as HDR, whatever its transfer
        // function says.
        byte[] hdrStaticInfo = colorInfo.hdrStaticInfo;
        if (hdrStaticInfo != null && hdrStaticInfo.length > 0) {
            return true;
        }
        if (colorInfo.colorSpace == 6) {
            return true;
        }
        // Colour space code 6 has already returned true. A format with at most 8 bits in both luma
        // and chroma is HDR only if ColorInfo reports an HDR transfer. Any deeper bit depth counts
        // as HDR on its own.
        if (colorInfo.lumaBitdepth <= 8 && colorInfo.chromaBitdepth <= 8) {
            return ColorInfo.isTransferHdr(colorInfo);
        }
        return true;
    }

    public static boolean isDanmakuShowEnabled() { return Prefs.getBoolean("danmaku_show", false); }
    /**
     * URI.create throws IllegalArgumentException on malformed input. Catching RuntimeException
     * turns that into false, so callers can pass arbitrary strings.
     */
    public static boolean isHttpUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            String scheme = URI.create(url).getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Any http(s) URL whose host is not one of the three literal loopback names counts as remote.
     * When the host cannot be parsed, it stays "" and the URL is also treated as remote.
     */
    public static boolean isRemoteHttpUrl(String url) {
        if (!isHttpUrl(url)) {
            return false;
        }
        String host = "";
        if (url != null && !url.isEmpty()) {
            try {
                String parsedHost = URI.create(url).getHost();
                if (parsedHost != null) {
                    host = parsedHost;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return (host.equals("127.0.0.1") || host.equals("localhost") || host.equals("::1")) ? false : true;
    }

    public static boolean isDanmakuLoadEnabled() { return Prefs.getBoolean("danmaku_load", false); }
    // The danmaku search API address (the user's, else the config's); empty when none is set.
    public static String getHttpPlaybackUrl() { return getConfiguredDanmakuUrl(); }
    /**
     * The caller must pass at least 22 bytes. The method checks that the high nibble of byte 20
     * equals 4 and that the top bit of byte 21 is set.
     */
    public static boolean isIpv4Packet(byte[] packet) { return ((packet[20] & 255) >> 4) == 4 && (packet[21] & 128) != 0; }
    /**
     * Returns current unchanged when target is not below it. Otherwise it steps current down to
     * the next lower rung (500, 1000, 1500, 2000, 3000, 5000, 8000) but never below target. For
     * example, current 2500 with target 100 gives max(100, 2000) = 2000. Current 2500 with target
     * 3000 gives 2500. Negative inputs are treated as 0.
     */
    public static int selectBufferSize(int current, int target) {
        int current2 = Math.max(0, current);
        int target2 = Math.max(0, target);
        if (target2 >= current2) {
            return current2;
        }
        int seconds = current2 == 0 ? 0 : current2 <= 1000 ? 500 : current2 <= 1500 ? 1000 : current2 <= 2000 ? 1500 : current2 <= 3000 ? 2000 : current2 <= 5000 ? 3000 : current2 <= 8000 ? 5000 : 8000;
        return Math.max(target2, seconds);
    }
    /**
     * Validates each raw sample from the source and wraps it in a CacheEntry stamped with now,
     * which is clamped to 0 or more. Missing or invalid samples become plain fallback values
     * (UNKNOWN, 0, 0.0f or false), so describeStats can print every slot.
     */
    public static PlayerStateSnapshot buildStatsSnapshot(StatsSource source, long now) {
        CacheEntry phaseEntry;
        long safeNow = Math.max(0L, now);
        SampleOption phase = source.phase;
        if (!phase.isPresent()) {
            CacheEntry unknownPhase = CacheEntry.ofValue(PlayerState.UNKNOWN);
            phaseEntry = unknownPhase;
        } else {
            phaseEntry = CacheEntry.ofRange(phase.value, phase.lowerBound, phase.upperBound, safeNow);
        }
        // Most samples expire after a 15 000 ms window. The media bitrate sample keeps a 30 000 ms
        // window.
        CacheEntry position = buildWindowedSample(getValidLongOrEmpty(source.bufferedMs), 0L, safeNow, 15000L);
        CacheEntry duration = buildWindowedSample(getValidLongOrEmpty(source.bandwidthBps), 0L, safeNow, 15000L);
        CacheEntry buffered = buildWindowedSample(getValidLongOrEmpty(source.mediaBps), 0L, safeNow, 30000L);
        SampleOption speed = source.renderedFps;
        SampleOption speedSample = speed;
        // Rendered fps is dropped unless it is a finite value above zero. Zero, negative, NaN and
        // infinite samples all fall back to 0.0f.
        if (!speed.isPresent() || (Float) speed.value <= 0.0f || !Float.isFinite((Float) speed.value)) {
            speedSample = SampleOption.absent();
        }
        CacheEntry speedEntry = buildWindowedSample(speedSample, 0.0f, safeNow, 15000L);
        CacheEntry bufferedPercent = buildOptionalSample(getValidLongOrEmpty(source.droppedFrames), 0L, safeNow);
        SampleOption volume = source.rebufferCount;
        // The rebuffer count is stored as an Integer, so it is checked inline rather than through
        // getValidLongOrEmpty, which casts to Long.
        CacheEntry volumeSample = buildOptionalSample(!volume.isPresent() || (Integer) volume.value < 0 ? SampleOption.absent() : volume, 0, safeNow);
        CacheEntry repeatMode = buildOptionalSample(getValidLongOrEmpty(source.rebufferTotalMs), 0L, safeNow);
        CacheEntry videoWidth = buildOptionalSample(getValidLongOrEmpty(source.firstFrameMs), 0L, safeNow);
        CacheEntry videoHeight = buildWindowedSample(getValidLongOrEmpty(source.liveLagMs), 0L, safeNow, 15000L);
        CacheEntry muted = buildWindowedSample(source.loading, Boolean.FALSE, safeNow, 15000L);
        CacheEntry sessionId = buildWindowedSample(getValidLongOrEmpty(source.positionMs), 0L, safeNow, 15000L);
        SampleOption errorCode = getValidLongOrEmpty(source.durationMs);
        // The duration uses an unwindowed range entry when present, and a plain 0L otherwise.
        CacheEntry errorSample = errorCode.isPresent() ? CacheEntry.ofRange(errorCode.value, errorCode.lowerBound, errorCode.upperBound, safeNow) : CacheEntry.ofValue(0L);
        return new PlayerStateSnapshot(phaseEntry, position, duration, buffered, speedEntry, bufferedPercent, volumeSample, repeatMode, videoWidth, videoHeight, muted, sessionId, errorSample);
    }

    /**
     * Expects a Long payload, since the cast fails for any other boxed type. Absent samples and
     * negative values both become absent, so for example -1 ms of buffer reads as unknown.
     */
    public static SampleOption getValidLongOrEmpty(SampleOption sample) {
        return (!sample.isPresent() || ((Long) sample.value) < 0) ? SampleOption.absent() : sample;
    }
    /**
     * Returns null unless playbackUrl is http(s). Query keys are percent-decoded but values stay
     * raw until each one is used. When a key repeats, only its first value is kept. For example,
     * "?url=a&url=b" keeps "a".
     */
    public static HttpPlaybackRequest parseHttpPlaybackRequest(String playbackUrl, Map<String, String> fallbackHeaders) {
        Map<String, String> params;
        if (!isHttpUrl(playbackUrl)) {
            Logger3.warn("HTTP playback URL required");
            return null;
        }
        String rawQuery = URI.create(playbackUrl).getRawQuery();
        if (rawQuery == null || rawQuery.isEmpty()) {
            params = Collections.emptyMap();
        } else {
            params = new LinkedHashMap<>();
            for (String param : rawQuery.split("&")) {
                int splitIndex = param.indexOf('=');
                String key = decodeUrlComponent(splitIndex < 0 ? param : param.substring(0, splitIndex));
                String value = splitIndex < 0 ? "" : param.substring(splitIndex + 1);
                if (!params.containsKey(key)) {
                    params.put(key, value);
                }
            }
        }
        String targetUrl = params.get("url");
        if (targetUrl == null || targetUrl.isEmpty()) {
            targetUrl = "";
        } else {
            for (int i = 0; i < 3; i++) {
                targetUrl = decodeUrlComponent(targetUrl);
                if (isRemoteHttpUrl(targetUrl)) break;
            }
        }
        LinkedHashMap<String, String> headers = null;
        String headerJson = params.get("header");
        if (headerJson == null || headerJson.isEmpty()) {
            headers = new LinkedHashMap<>();
        } else {
            // Each pass decodes the header value once more and tries to parse it as a JSON object.
            // Only primitive members are kept, as strings, and the loop stops at the first pass
            // that yields an object. If no pass succeeds, the headers become an empty map.
            for (int i = 0; i < 3; i++) {
                headerJson = decodeUrlComponent(headerJson);
                headers = new LinkedHashMap<>();
                if (headerJson != null && !headerJson.isEmpty()) {
                    try {
                        JsonElement element = JsonParser.parseString(headerJson);
                        if (!element.isJsonObject()) {
                            headers = null;
                        } else {
                            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                                if (entry.getValue().isJsonPrimitive()) {
                                    headers.put(entry.getKey(), entry.getValue().getAsString());
                                }
                            }
                        }
                    } catch (RuntimeException ignored) {
                        headers = null;
                    }
                } else {
                    headers = null;
                }
                if (headers != null) {
                    break;
                }
            }
            if (headers == null) {
                headers = new LinkedHashMap<>();
            }
        }
        // Fallback headers are copied in only when the query supplied none, so query headers fully
        // replace them rather than merging.
        if (headers.isEmpty() && fallbackHeaders != null) {
            headers.putAll(fallbackHeaders);
        }
        // A target that is not a remote http(s) URL is cleared, for example one pointing at
        // localhost. Host matching below then uses the playback URL itself.
        if (!isRemoteHttpUrl(targetUrl)) {
            targetUrl = "";
        }
        int chunkSize;
        String chunkVal = params.get("thread");
        chunkSize = 0;
        // A missing "thread" parameter decodes to "". That makes every parseInt fail, so chunkSize
        // stays 0. A value that does parse is clamped to 1..256, for example "999" becomes 256.
        for (int i = 0; i < 3; i++) {
            chunkVal = decodeUrlComponent(chunkVal);
            try {
                chunkSize = Math.max(1, Math.min(Integer.parseInt(chunkVal), 256));
                break;
            } catch (RuntimeException ignored) {
            }
        }
        String checkUrl = targetUrl.isEmpty() ? playbackUrl : targetUrl;
        String host = "";
        if (checkUrl != null && !checkUrl.isEmpty()) {
            try {
                String parsedHost = URI.create(checkUrl).getHost();
                if (parsedHost != null) {
                    host = parsedHost;
                }
            } catch (RuntimeException ignored) {
            }
        }
        // The host is lower-cased with Locale.ROOT before provider matching. The first matching
        // group decides the kind: 1 to 5 for the listed domain groups, and 6 for anything else.
        String lowerHost = host.toLowerCase(Locale.ROOT);
        int providerKind;
        if (ValueObject.matchesAnyHost(lowerHost, "quark.cn", "quark.com")) {
            providerKind = 1;
        } else if (ValueObject.matchesAnyHost(lowerHost, "baidu.com", "baidupcs.com", "baiducontent.com")) {
            providerKind = 2;
        } else if (ValueObject.matchesAnyHost(lowerHost, "uc.cn", "ucweb.com")) {
            providerKind = 3;
        } else if (ValueObject.matchesAnyHost(lowerHost, "aliyundrive.com", "alipan.com", "aliyuncs.com")) {
            providerKind = 4;
        } else if (ValueObject.matchesAnyHost(lowerHost, "xunlei.com", "xlpan.com")) {
            providerKind = 5;
        } else {
            providerKind = 6;
        }
        return new HttpPlaybackRequest(playbackUrl, targetUrl, headers, providerKind, chunkSize);
    }

    /**
     * Reads one frame header without consuming the bit position it started at for the peek. A
     * 5-bit field 40 bits in selects the layout: values above 10 take the E-AC-3 path and the rest
     * the AC-3 path. The caller's buffer must start at the frame's first bit.
     */
    public static AudioHeader parseEac3OrAc3Format(BitBuffer2 bitBuffer) {
        int previousPosition = bitBuffer.bitPosition();
        bitBuffer.skipBits(40);
        int magic = bitBuffer.readBits(5);
        // Restores the saved position so that both branches parse from the start of the frame.
        bitBuffer.seekToBit(previousPosition);
        if (magic > 10) {
            bitBuffer.skipBits(16);
            int streamType;
            switch (bitBuffer.readBits(2)) {
                case 0:
                    streamType = 0;
                    break;
                case 1:
                    streamType = 1;
                    break;
                case 2:
                    streamType = 2;
                    break;
                default:
                    streamType = -1;
            }
            bitBuffer.skipBits(3);
            // The 11-bit field counts 16-bit words minus one. For example, a raw value of 383
            // gives (383 + 1) * 2 = 768 bytes.
            int frameLength = (bitBuffer.readBits(11) + 1) * 2;
            int sampleRateCode = bitBuffer.readBits(2);
            int numBlocksCode;
            int blockCount;
            int sampleRate;
            if (sampleRateCode == 3) {
                sampleRate = HALF_SAMPLE_RATES[bitBuffer.readBits(2)];
                numBlocksCode = 3;
                blockCount = 6;
            } else {
                numBlocksCode = bitBuffer.readBits(2);
                blockCount = EAC3_BLOCK_COUNTS[numBlocksCode];
                sampleRate = SAMPLE_RATES[sampleRateCode];
            }
            int sampleCount = blockCount * 256;
            // Bits per second, derived from frame bytes times sample rate over samples per frame
            // divided by 8. For example, 768 bytes at 48000 Hz with 6 blocks gives 768 * 48000 /
            // 192 = 192000.
            int bitrate = frameLength * sampleRate / (blockCount * 32);
            int channelMode = bitBuffer.readBits(3);
            boolean lfeOn = bitBuffer.readBit();
            int channelCount = CHANNEL_COUNTS[channelMode] + (lfeOn ? 1 : 0);
            // The following skips walk past optional fields whose presence depends on earlier
            // flags, the channel mode, the stream type and the block code. The final read must
            // land exactly on the last flag, so any change to the skip counts here shifts the JOC
            // detection.
            bitBuffer.skipBits(10);
            if (bitBuffer.readBit()) {
                bitBuffer.skipBits(8);
            }
            if (channelMode == 0) {
                bitBuffer.skipBits(5);
                if (bitBuffer.readBit()) {
                    bitBuffer.skipBits(8);
                }
            }
            if (streamType == 1 && bitBuffer.readBit()) {
                bitBuffer.skipBits(16);
            }
            if (bitBuffer.readBit()) {
                if (channelMode > 2) {
                    bitBuffer.skipBits(2);
                }
                if ((channelMode & 1) != 0 && channelMode > 2) {
                    bitBuffer.skipBits(6);
                }
                if ((channelMode & 4) != 0) {
                    bitBuffer.skipBits(6);
                }
                if (lfeOn && bitBuffer.readBit()) {
                    bitBuffer.skipBits(5);
                }
                if (streamType == 0) {
                    if (bitBuffer.readBit()) {
                        bitBuffer.skipBits(6);
                    }
                    if (channelMode == 0 && bitBuffer.readBit()) {
                        bitBuffer.skipBits(6);
                    }
                    if (bitBuffer.readBit()) {
                        bitBuffer.skipBits(6);
                    }
                    int extraDataLength = bitBuffer.readBits(2);
                    if (extraDataLength == 1) {
                        bitBuffer.skipBits(5);
                    } else if (extraDataLength == 2) {
                        bitBuffer.skipBits(12);
                    } else if (extraDataLength == 3) {
                        int skipBytes = bitBuffer.readBits(5) + 2;
                        bitBuffer.skipBits(skipBytes * 8);
                    }
                    if (channelMode < 2) {
                        if (bitBuffer.readBit()) {
                            bitBuffer.skipBits(14);
                        }
                        if (channelMode == 0 && bitBuffer.readBit()) {
                            bitBuffer.skipBits(14);
                        }
                    }
                    if (bitBuffer.readBit()) {
                        if (numBlocksCode == 0) {
                            bitBuffer.skipBits(5);
                        } else {
                            for (int block = 0; block < blockCount; block++) {
                                if (bitBuffer.readBit()) {
                                    bitBuffer.skipBits(5);
                                }
                            }
                        }
                    }
                }
            }
            if (bitBuffer.readBit()) {
                bitBuffer.skipBits(5);
                if (channelMode == 2) {
                    bitBuffer.skipBits(4);
                }
                if (channelMode >= 6) {
                    bitBuffer.skipBits(2);
                }
                if (bitBuffer.readBit()) {
                    bitBuffer.skipBits(8);
                }
                if (channelMode == 0 && bitBuffer.readBit()) {
                    bitBuffer.skipBits(8);
                }
                if (sampleRateCode < 3) {
                    bitBuffer.advanceBit();
                }
            }
            if (streamType == 0 && numBlocksCode != 3) {
                bitBuffer.advanceBit();
            }
            if (streamType == 2 && (numBlocksCode == 3 || bitBuffer.readBit())) {
                bitBuffer.skipBits(6);
            }
            String mime;
            // The JOC MIME type is chosen only when the flag is set and the next 6-bit and 8-bit
            // fields both read 1. Otherwise the frame is reported as plain audio/eac3.
            if (bitBuffer.readBit() && bitBuffer.readBits(6) == 1 && bitBuffer.readBits(8) == 1) {
                mime = "audio/eac3-joc";
            } else {
                mime = "audio/eac3";
            }
            return new AudioHeader(mime, streamType, channelCount, sampleRate, frameLength, sampleCount, bitrate);
        } else {
            // AC-3 path. It skips 32 bits, then reads a 2-bit sample-rate code and a 6-bit
            // frame-size code. Sample-rate code 3 gives a null MIME type and a sample rate of -1,
            // and computeAc3FrameSize then returns -1 for the length.
            bitBuffer.skipBits(32);
            int sampleRateCode = bitBuffer.readBits(2);
            String mime = sampleRateCode == 3 ? null : "audio/ac3";
            int syncInfo = bitBuffer.readBits(6);
            int bitrateIndex = syncInfo / 2;
            // Frame-size codes of 38 or more index past the bitrate table. In that case an
            // all-invalid header is returned instead of throwing.
            if (bitrateIndex >= AC3_BITRATES_KBPS.length) {
                return new AudioHeader(null, -1, 0, -1, -1, 0, 0);
            }
            int bitrate = AC3_BITRATES_KBPS[bitrateIndex] * 1000;
            int frameLength = computeAc3FrameSize(sampleRateCode, syncInfo);
            bitBuffer.skipBits(8);
            int channelMode = bitBuffer.readBits(3);
            // Mode-dependent 2-bit fields come before the LFE bit. Skipping the wrong number of
            // them would misread the LFE flag and the channel count.
            if ((channelMode & 1) != 0 && channelMode != 1) {
                bitBuffer.skipBits(2);
            }
            if ((channelMode & 4) != 0) {
                bitBuffer.skipBits(2);
            }
            if (channelMode == 2) {
                bitBuffer.skipBits(2);
            }

            int sampleRate = sampleRateCode < 3 ? SAMPLE_RATES[sampleRateCode] : -1;
            boolean lfeOn = bitBuffer.readBit();
            int channelCount = CHANNEL_COUNTS[channelMode] + (lfeOn ? 1 : 0);
            // AC-3 frames always carry 1536 samples, so the sample count is fixed and not read
            // from the header.
            return new AudioHeader(mime, -1, channelCount, sampleRate, frameLength, 1536, bitrate);
        }
    }
    /**
     * Computes the frame size from raw header bytes without a bit reader. Headers shorter than 6
     * bytes return -1. For example, byte 4 = 0x1C is sample-rate code 0 with frame-size code 28,
     * which is index 14 (448 kbps) and gives 448 * 4 = 1792 bytes.
     */
    public static int getAc3FrameSize(byte[] header) {
        if (header.length < 6) {
            return -1;
        }
        int marker = header[5] & 248;
        // The top 5 bits of byte 5 are the same selector that parseEac3OrAc3Format peeks. Values
        // above 10 take the frame length from the 11 bits spanning bytes 2 and 3.
        if (marker >> 3 > 10) {
            return (((((header[2] & 7) << 8) | (header[3] & 255)) + 1) * 2);
        }
        return computeAc3FrameSize((header[4] & 192) >> 6, header[4] & 63);
    }
    /**
     * Clamps the value to 1..5 and writes it to all three line-limit keys, so getDanmakuMaxLines
     * finds it in the scroll key first. The inner clamps on the top and bottom keys cannot change
     * an already clamped value.
     */
    public static void setDanmakuMaxLines(int value) {
        int clamped = Math.max(1, Math.min(5, value));
        Prefs.putInt(clamped, "danmaku_max_scroll_lines");
        Prefs.putInt(Math.max(0, Math.min(5, clamped)), "danmaku_max_top_lines");
        Prefs.putInt(Math.max(0, Math.min(5, clamped)), "danmaku_max_bottom_lines");
    }
    /**
     * Returns the ratio of the two values in thousandths, rounded and capped at 10000. Either
     * input that is not positive and finite gives -1. For example, (23.5, 25) gives 940.
     */
    public static int computeFrameRateMillis(float frameCount, float durationSeconds) {
        if (!isPositiveFinite(frameCount) || !isPositiveFinite(durationSeconds)) {
            return -1;
        }
        double value = ((double) frameCount / durationSeconds) * 1000.0D;
        if (!Double.isFinite(value)) {
            return -1;
        }
        return (int) Math.max(0L, Math.min(10000L, Math.round(value)));
    }
    /**
     * Resets both size fields to their unset sentinels (-Float.MAX_VALUE and Integer.MIN_VALUE).
     * It then strips absolute and relative size spans from the text. Plain non-Spanned text is
     * left as it is.
     */
    public static void clearTextSizeSpans(SpanHolder spanHolder) {
        spanHolder.relativeSize = -3.4028235E38f;
        spanHolder.absoluteSize = Integer.MIN_VALUE;
        CharSequence charSequence = spanHolder.text;
        if (charSequence instanceof Spanned) {
            if (!(charSequence instanceof Spannable)) {
                // Read-only spanned text is copied into a SpannableString so its spans can be
                // removed. The layout is cleared because the holder now points at a different text
                // object.
                charSequence = SpannableString.valueOf(charSequence);
                spanHolder.text = charSequence;
                spanHolder.layout = null;
            }
            Spannable spannable = (Spannable) charSequence;
            int length = spannable.length();
            for (Object obj : spannable.getSpans(0, length, Object.class)) {
                if ((obj instanceof AbsoluteSizeSpan) || (obj instanceof RelativeSizeSpan)) {
                    spannable.removeSpan(obj);
                }
            }
        }
    }
    /**
     * Derives start and rebuffer buffer targets in milliseconds (Dimension width and height) for a
     * playback request. Stale CacheEntry inputs read as UNKNOWN through valueAt at the clamped
     * now. It computes latency-based thresholds first. It then merges three risk signals (rebuffer
     * history, session throughput and buffer drain) into one cache policy, and finally applies
     * live-playback caps.
     */
    public static Decision buildLoadControl(Request2 request) {
        long sinceRebufferMs = request.sinceRebufferMs;
        boolean rebuffering = request.rebuffering;
        int startBufferMs = request.startBufferMs;
        int rebufferBufferMs = request.rebufferBufferMs;
        NetworkInfo network = request.network;
        CacheEntry scopeEntry = network.addressScope;
        PlayerState3 state = request.state;
        long nowMs = Math.max(0L, request.nowMs);
        ContainerType containerType = (ContainerType) valueAt(nowMs, state.status, ContainerType.UNKNOWN);
        Level2 level = (Level2) valueAt(nowMs, state.quality, Level2.UNKNOWN);
        NetworkType networkType = (NetworkType) valueAt(nowMs, state.network, NetworkType.UNKNOWN);
        CacheEntry latencyEntry = state.storage;
        DefaultFactory latencyInfo = (DefaultFactory) (latencyEntry.isValidAt(nowMs) ? latencyEntry.value : DefaultFactory.createDefault());
        boolean isLowLatencyLive = level == Level2.LOW_LATENCY_LIVE || Boolean.TRUE.equals(latencyInfo.lowLatencyFlag);
        boolean isLivePlayback = level == Level2.LIVE || isLowLatencyLive;
        boolean isLocalContainer = containerType == ContainerType.LOCAL || valueAt(nowMs, scopeEntry, AddressScope.UNKNOWN) == AddressScope.LOCAL;
        boolean isSegmented = containerType == ContainerType.HLS || containerType == ContainerType.DASH || networkType == NetworkType.SEGMENT || networkType == NetworkType.PART;
        int targetLatency = 0;
        // Only HLS, DASH or segment/part streams take a latency target. The maximum latency is
        // preferred for low-latency or part streams, and otherwise the target latency is used.
        // Values outside 1..60000 ms are ignored, which leaves 0.
        if (isSegmented) {
            Long maxLatency = latencyInfo.maxLatencyMs;
            targetLatency = (isLowLatencyLive || networkType == NetworkType.PART) && maxLatency != null && maxLatency > 0 && maxLatency <= 60_000
                    ? (int) Math.min(Integer.MAX_VALUE, latencyInfo.maxLatencyMs)
                    : 0;
            if (targetLatency <= 0) {
                Long targetLatencyMs = latencyInfo.targetLatencyMs;
                targetLatency = targetLatencyMs != null && targetLatencyMs > 0 && targetLatencyMs <= 60_000
                        ? (int) Math.min(Integer.MAX_VALUE, latencyInfo.targetLatencyMs)
                        : 0;
            }
        }

        int initialBufferMs;
        // For example, a low-latency target of 2000 ms gives min(15000, max(12000, 5000)) = 12000.
        // A normal target of 4000 ms gives min(30000, max(12000, 5000)) = 12000. With no target,
        // the value is 15000.
        if (targetLatency > 0 && (isLowLatencyLive || networkType == NetworkType.PART)) {
            initialBufferMs = (int) Math.min(15_000L, Math.max(multiplySaturated(targetLatency, 6), 5000L));
        } else if (targetLatency <= 0) {
            initialBufferMs = 15_000;
        } else {
            initialBufferMs = (int) Math.min(30_000L, Math.max(multiplySaturated(targetLatency, 3), 5000L));
        }
        int rebufferClampMs = (int) Math.min(15_000L, Math.max(rebufferBufferMs, 1000L));
        // For example, a rebuffer buffer of 2500 ms with a 4000 ms latency target gives a minimum
        // of max(7500, 12000, 10000) = 12000. It also gives a critical value of max(2500, 8000,
        // 5000) = 8000, capped at 15000.
        int minBufferMs = (int) Math.min(30_000L, Math.max(Math.max(multiplySaturated(rebufferClampMs, 3),
                multiplySaturated(targetLatency, 3)), 10_000L));
        int criticalBufferMs = (int) Math.min(15_000L, Math.max(Math.max(rebufferClampMs,
                multiplySaturated(targetLatency, 2)), 5000L));

        int bufferlessRatio;
        // The ratio is the latency target per thousand of the initial buffer, clamped to 250..750.
        // For example, 4000 * 1000 / 12000 = 333. Without a latency target it is 350. The value is
        // passed negated.
        if (targetLatency > 0) {
            int goal = (int) Math.max(1L, targetLatency * 1000L / initialBufferMs);
            bufferlessRatio = (int) Math.min(750L, Math.max(goal, 250L));
        } else {
            bufferlessRatio = 350;
        }

        BufferThresholds bufferThresholds = new BufferThresholds(initialBufferMs, minBufferMs,
                criticalBufferMs, -bufferlessRatio);

        // Local content returns a fixed 500/1000 decision straight away. None of the session,
        // buffer or rebuffer evidence below is consulted.
        if (isLocalContainer) {
            return new Decision(500, 1000,
                    containerType, level, targetLatency, bufferThresholds, CachePolicy.NONE,
                    CacheReason.LOCAL_RESOURCE, false, false, false, true, -1L, -1, -1L, 0L,
                    false, false);
        }

        // Request buffers are clamped to 500..8000 and 1000..15000 before createTargetBuffer
        // applies the per-container floors.
        Dimension baseTargetBufferBytes = createTargetBuffer(containerType,
                (int) Math.min(8000L, Math.max(startBufferMs, 500L)),
                (int) Math.min(15000L, Math.max(rebufferBufferMs, 1000L)));
        AddressScope scope = (AddressScope) valueAt(nowMs, scopeEntry, AddressScope.UNKNOWN);
        Visibility visibility = (Visibility) valueAt(nowMs, network.visibility, Visibility.UNKNOWN);
        boolean hasSource = (Boolean) valueAt(nowMs, network.proxied, Boolean.FALSE);
        // A conservative path is taken for an external loopback scope, an opaque network, or a
        // proxied source that is not an app-internal service. It raises the floor to 3000/5000 and
        // blocks the stable-recovery shortcut.
        boolean conservativeRequested = (scope == AddressScope.EXTERNAL_LOOPBACK
                || visibility == Visibility.OPAQUE || (hasSource
                && scope != AddressScope.APP_INTERNAL_SERVICE));
        if (conservativeRequested) {
            baseTargetBufferBytes = new Dimension(
                    Math.max(baseTargetBufferBytes.width, Math.max(0, 3000)),
                    Math.max(baseTargetBufferBytes.height, Math.max(0, 5000)));
        }

        SessionState3 sessionState = request.sessionState;
        long totalLoadedBytes = request.mediaBitrateBps;
        Session current = request.session;
        TrustLevel trustLevel = sessionState.reason;
        CacheReason baseReason = CacheReason.BASELINE;
        // Session evidence counts only when it comes from the same session, is at most 65 s old,
        // and reports positive throughput. Otherwise the options state is marked invalid with -1
        // values.
        boolean sessionValid = current.isValid() && current.equals(sessionState.source)
                && sessionState.updatedAt >= 0 && nowMs - sessionState.updatedAt <= 65000
                && sessionState.throughputBps > 0;
        CacheOptionsState cacheOptionsState;
        if (sessionValid) {
            int failureCount = sessionState.code;
            // Throughput over media bitrate in thousandths, capped at 10000. For example, 1.2 Mbps
            // against a 1 Mbps stream gives 1200, which falls in the CAUTION band (1150..1349).
            long recentLoadBps = sessionState.throughputBps > 0 && totalLoadedBytes > 0
                    ? Math.min(10_000L, (long) (sessionState.throughputBps * 1000.0D / totalLoadedBytes))
                    : -1;
            boolean loadWindowReady = false;
            if (totalLoadedBytes > 0) {
                // Load phase ordinals 0 and 1 mean the load window is ready, and 2 and 3 mean it
                // is not. Any other ordinal throws, so adding enum constants requires updating
                // this switch.
                int ordinal = request.loadPhase.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    loadWindowReady = true;
                } else if (ordinal != 2 && ordinal != 3) {
                    throw new RuntimeException(null, null);
                }
            }
            boolean trustedForCacheTuning = trustLevel != TrustLevel.BLOCKED;
            PolicyBuilder cachePolicy = new PolicyBuilder(CachePolicy.NONE, baseReason);
            // Below 1000 is CRITICAL, 1000..1149 is HIGH and 1150..1349 is CAUTION. Each candidate
            // is passed through PolicyBuilder.with along with its reason.
            if (loadWindowReady && trustedForCacheTuning && recentLoadBps >= 0) {
                if (recentLoadBps < 1000) {
                    cachePolicy = cachePolicy.with(CachePolicy.CRITICAL,
                            CacheReason.THROUGHPUT_DEFICIT);
                } else if (recentLoadBps < 1150) {
                    cachePolicy = cachePolicy.with(CachePolicy.HIGH,
                            CacheReason.THROUGHPUT_DEFICIT);
                } else if (recentLoadBps < 1350) {
                    cachePolicy = cachePolicy.with(CachePolicy.CAUTION,
                            CacheReason.THROUGHPUT_DEFICIT);
                }
            }
            // The network is treated as adjusting on an explicit decrease state or action. It also
            // counts when short-term throughput is below 80% of long-term, for example 700 against
            // 1000 (70000 < 80000).
            boolean networkAdjusting = sessionState.state == Animatable2.DECREASE
                    || sessionState.action == Mode2.FAST_DECREASE
                    || (sessionState.shortTermBps > 0 && sessionState.longTermBps > 0
                    && sessionState.shortTermBps * 100.0D < sessionState.longTermBps * 80.0D);
            if (networkAdjusting && trustedForCacheTuning) {
                cachePolicy = cachePolicy.with(loadWindowReady && recentLoadBps >= 0 && recentLoadBps < 1500
                        ? CachePolicy.HIGH : CachePolicy.CAUTION, CacheReason.NETWORK_VOLATILITY);
            }
            if (trustedForCacheTuning && failureCount > 1000) {
                cachePolicy = cachePolicy.with(CachePolicy.HIGH, CacheReason.PREDICTION_ERROR);
            } else if (trustedForCacheTuning && failureCount > 500) {
                cachePolicy = cachePolicy.with(CachePolicy.CAUTION, CacheReason.PREDICTION_ERROR);
            }
            boolean accelerationCandidate = false;
            // Acceleration is considered only for TRUSTED sessions whose previous state ordinal is
            // 0 or 1. It then needs strong throughput (1800 or more), low error, at least 4
            // samples over 15 s, not muted and not adjusting. Ordinals other than 0 to 3 throw.
            if (trustedForCacheTuning && trustLevel == TrustLevel.TRUSTED) {
                int ordinal = sessionState.previousState.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    accelerationCandidate = loadWindowReady && recentLoadBps >= 1800
                            && failureCount >= 0 && failureCount <= 250
                            && sessionState.sampleCount >= 4 && sessionState.observedMs >= 15_000
                            && !sessionState.muted
                            && !networkAdjusting;
                } else if (ordinal != 2 && ordinal != 3) {
                    throw new RuntimeException(null, null);
                }
            }
            cacheOptionsState = new CacheOptionsState(true, recentLoadBps, failureCount,
                    cachePolicy.policy, cachePolicy.reason, accelerationCandidate);
        } else {
            cacheOptionsState = new CacheOptionsState(false, -1, -1, CachePolicy.NONE,
                    baseReason, false);
        }

        BufferStats bufferStats = request.bufferStats;
        BufferState bufferState;
        // Buffer stats are used only when valid, at most 20 s old and backed by enough samples.
        // The time to empty is then graded against the critical and high-risk thresholds, and a
        // low buffer level counts as draining.
        if (bufferStats.isValid() && bufferStats.updatedAtMs >= 0
                && nowMs - bufferStats.updatedAtMs <= 20_000
                && bufferStats.sampleCount >= bufferThresholds.observationMs) {
            long timeToEmptyMs = bufferStats.estimateTimeToEmptyMs();
            if (timeToEmptyMs >= 0 && timeToEmptyMs <= bufferThresholds.criticalMs) {
                bufferState = new BufferState(true, bufferStats.bufferLevelMs, timeToEmptyMs,
                        CachePolicy.CRITICAL, CacheReason.TIME_TO_EMPTY);
            } else if (timeToEmptyMs >= 0 && timeToEmptyMs <= bufferThresholds.highRiskMs) {
                bufferState = new BufferState(true, bufferStats.bufferLevelMs, timeToEmptyMs,
                        CachePolicy.HIGH, CacheReason.TIME_TO_EMPTY);
            } else if (bufferStats.bufferLevelMs > bufferThresholds.drainFloorMs) {
                bufferState = new BufferState(true, bufferStats.bufferLevelMs, timeToEmptyMs,
                        CachePolicy.NONE, baseReason);
            } else {
                bufferState = new BufferState(true, bufferStats.bufferLevelMs, timeToEmptyMs,
                        CachePolicy.CAUTION, CacheReason.DRAINING_BUFFER);
            }
        } else {
            bufferState = new BufferState(false, 0, -1, CachePolicy.NONE, baseReason);
        }

        int safeRebufferCount = Math.max(0, request.rebufferCount);
        long safeRebufferTotalMs = Math.max(0, request.rebufferTotalMs);
        // While rebuffering, the time since the last rebuffer is treated as 0, so recent-rebuffer
        // rules apply. History older than 90 s, or a negative offset, is ignored.
        long safeLivePlaybackOffsetMs = rebuffering ? 0 : sinceRebufferMs;
        CachePolicy rebufferPolicy = CachePolicy.NONE;
        if ((safeRebufferCount > 0 || safeRebufferTotalMs > 0)
                && safeLivePlaybackOffsetMs >= 0
                && safeLivePlaybackOffsetMs <= 90_000) {
            if (safeLivePlaybackOffsetMs <= 30_000) {
                // For example, 3 rebuffers totalling 4000 ms within the last 30 s give HIGH. One
                // short rebuffer gives GUARDED. Between 30 and 90 s, only 2 or more rebuffers or
                // 8000 ms or more still give GUARDED.
                rebufferPolicy = safeRebufferCount >= 5 || safeRebufferTotalMs >= 30_000
                        ? CachePolicy.CRITICAL
                        : safeRebufferCount >= 3 || safeRebufferTotalMs >= 15_000
                        ? CachePolicy.HIGH
                        : safeRebufferCount >= 2 || safeRebufferTotalMs >= 8_000
                        ? CachePolicy.CAUTION
                        : CachePolicy.GUARDED;
            } else if (safeRebufferCount >= 2 || safeRebufferTotalMs >= 8_000) {
                rebufferPolicy = CachePolicy.GUARDED;
            }
        }
        // The three signals are chained through PolicyBuilder starting from NONE. The resulting
        // policy and reason drive the target override below.
        PolicyBuilder policyBuilder = new PolicyBuilder(CachePolicy.NONE, baseReason)
                .with(rebufferPolicy, CacheReason.REBUFFER_HISTORY)
                .with(cacheOptionsState.policy,
                        cacheOptionsState.options)
                .with(bufferState.policy,
                        bufferState.reason);

        boolean stableCandidate = false;
        // Stable recovery needs a non-conservative path, a known container and the paused flag on
        // the options state. It also needs either buffered data of at least 100 ms or enough
        // playback progress. It is rejected while rebuffering or within 30 s of a rebuffer.
        if (!conservativeRequested && containerType != ContainerType.UNKNOWN
                && containerType != ContainerType.OTHER && cacheOptionsState.paused) {
            boolean bufferSeekable = bufferState.valid && bufferState.bufferedMs >= 100;
            // For live playback, the required progress is the minimum buffer clamped to
            // 3000..10000, further capped by a positive buffer cap. For VOD it is at least 15000.
            long configuredRecoveryMs = isLivePlayback
                    ? Math.max(3_000, Math.min(10_000, minBufferMs))
                    : Math.max(15_000, minBufferMs);
            long requiredPlaybackProgress = isLivePlayback
                    && latencyInfo.bufferCapMs != null && latencyInfo.bufferCapMs > 0
                    ? Math.min(configuredRecoveryMs, latencyInfo.bufferCapMs)
                    : configuredRecoveryMs;
            boolean playbackHasEnoughProgress = request.playbackProgressMs >= requiredPlaybackProgress;
            if (bufferSeekable || playbackHasEnoughProgress) {
                stableCandidate = sinceRebufferMs >= 0 && sinceRebufferMs < 30_000 ? false : !rebuffering;
            }
        }

        // CONSERVATIVE_PATH is only the default reason. An active policy below replaces it with
        // the policy's own reason.
        if (conservativeRequested) {
            baseReason = CacheReason.CONSERVATIVE_PATH;
        }
        Dimension targetBufferBytes = baseTargetBufferBytes;
        // Any active policy lifts both targets to at least the policy's buffer target and cancels
        // stable recovery. Only when no policy is active can a stable candidate shrink the
        // targets.
        if (policyBuilder.policy != CachePolicy.NONE) {
            targetBufferBytes = new Dimension(
                    Math.max(baseTargetBufferBytes.width, policyBuilder.policy.bufferTarget.width),
                    Math.max(baseTargetBufferBytes.height, policyBuilder.policy.bufferTarget.height));
            baseReason = policyBuilder.reason;
            stableCandidate = false;
        } else if (stableCandidate) {
            if (isLowLatencyLive) {
                // Low-latency live targets twice and three times the latency target, with floors
                // of 500 and 1000. For example, a 2000 ms target gives 4000/6000.
                int recoveryMs = targetLatency > 0 ? targetLatency : 500;
                targetBufferBytes = new Dimension(Math.max(500, multiplySaturated(recoveryMs, 2)),
                        Math.max(1000, multiplySaturated(recoveryMs, 3)));
            } else if (level == Level2.LIVE) {
                targetBufferBytes = new Dimension(1000, 2000);
            } else if (containerType == ContainerType.HLS
                    || containerType == ContainerType.DASH) {
                targetBufferBytes = new Dimension(1000, 2000);
            } else if (containerType == ContainerType.PROGRESSIVE_HTTP) {
                targetBufferBytes = scope == AddressScope.LAN_PRIVATE
                        ? new Dimension(1000, 1500)
                        : new Dimension(1500, 3000);
            } else if (containerType == ContainerType.RTSP || containerType == ContainerType.RTMP) {
                targetBufferBytes = new Dimension(1000, 2000);
            } else {
                targetBufferBytes = createTargetBuffer(containerType, startBufferMs, rebufferBufferMs);
            }
            baseReason = CacheReason.STABLE_RECOVERY;
        }

        // Segmented streams with a latency target round both values up to whole multiples of the
        // target, capped at 8000 and 15000. For example, 2500 with a 2000 target becomes 4000.
        if (isSegmented && targetLatency > 0) {
            targetBufferBytes = new Dimension(
                    alignValue(targetBufferBytes.width, targetLatency, 8000),
                    alignValue(targetBufferBytes.height, targetLatency, 15000));
        }

        int finalStartFrames = targetBufferBytes.width;
        int finalStartBytes = targetBufferBytes.height;
        int finalPlaybackFrames = finalStartFrames;
        int finalPlaybackBytes = finalStartBytes;
        Long bufferCapMs = latencyInfo.bufferCapMs;
        long lastStallMs = request.lastStallMs;
        // Live playback caps the returned values by the buffer cap, or by 5000/8000 without one. A
        // recent stall halves the caps further. For example, start values of 12000/15000 with a
        // last stall of 6000 ms end at 3000/3000.
        if (isLivePlayback) {
            int liveStartMs = bufferCapMs != null && bufferCapMs > 0
                    ? (int) Math.min(Integer.MAX_VALUE, bufferCapMs)
                    : 5000;
            finalPlaybackFrames = Math.min(finalStartFrames, Math.min(5000, Math.max(500, liveStartMs)));
            liveStartMs = bufferCapMs != null && bufferCapMs > 0
                    ? (int) Math.min(Integer.MAX_VALUE, bufferCapMs)
                    : 8000;
            finalPlaybackBytes = Math.min(finalStartBytes, Math.min(8000, Math.max(1000, liveStartMs)));
            if (lastStallMs > 0) {
                int recoveryLimitMs = (int) Math.min(Integer.MAX_VALUE, lastStallMs / 2);
                finalPlaybackFrames = Math.min(finalPlaybackFrames, Math.max(500, recoveryLimitMs));
                finalPlaybackBytes = Math.min(finalPlaybackBytes, Math.max(1000, recoveryLimitMs));
            }
            finalPlaybackFrames = Math.min(finalStartFrames, finalPlaybackFrames);
            finalPlaybackBytes = Math.min(finalStartBytes, finalPlaybackBytes);
        }

        // The flag records whether the live caps cut either value below the start targets.
        boolean limitedByPlayback = finalPlaybackFrames < finalStartFrames
                || finalPlaybackBytes < finalStartBytes;
        return new Decision(finalPlaybackFrames, finalPlaybackBytes, containerType, level, targetLatency,
                bufferThresholds, policyBuilder.policy, baseReason, stableCandidate,
                conservativeRequested, isSegmented, limitedByPlayback, cacheOptionsState.durationMs,
                cacheOptionsState.count, bufferState.timeToEmptyMs, bufferState.bufferedMs, cacheOptionsState.enabled,
                bufferState.valid);
    }

    /**
     * Standard sRGB decoding to linear light for a channel in 0..1. Values up to 0.04045 use the
     * linear segment.
     */
    public static float srgbToLinear(float srgbValue) {
        if (srgbValue <= 0.04045f) {
            return srgbValue / 12.92f;
        } else {
            return (float) Math.pow((srgbValue + 0.055f) / 1.055f, 2.4f);
        }
    }
    /**
     * Interprets a persisted record whose three fields may be any type. A record with all three
     * null is reported as MISSING with defaults. A non-integral or negative schema version is
     * CORRUPT, and versions above 1 are FUTURE_SCHEMA.
     */
    public static ParamsKey parseSchemaState(SchemaSnapshot persisted) {
        Object level = persisted.level;
        Object enabled = persisted.enabled;
        Object schemaVersion = persisted.schemaVersion;
        if (schemaVersion == null && enabled == null && level == null) {
            return new ParamsKey(new SchemaValues(1, false, 0), SchemaStatus.MISSING,
                    true, true);
        }
        Integer schema = toIntegerOrNull(schemaVersion);
        if (schema == null || schema < 0) {
            return new ParamsKey(new SchemaValues(1, true, 0),
                    SchemaStatus.CORRUPT, true, false);
        }
        if (schema > 1) {
            return new ParamsKey(new SchemaValues(1, true, 0),
                    SchemaStatus.FUTURE_SCHEMA, false, false);
        }

        // Only schema 1 with a Boolean enabled flag and a level of 0..7 is CURRENT. Schema 0, and
        // any other mismatch such as a level of 8 or an enabled value of "true" as a string, falls
        // through to CORRUPT.
        Integer levelValue = toIntegerOrNull(level);
        if (schema == 1 && enabled instanceof Boolean && levelValue != null
                && levelValue >= 0 && levelValue <= 7) {
            return new ParamsKey(new SchemaValues(schema, (Boolean) enabled, levelValue),
                    SchemaStatus.CURRENT, false, true);
        }
        return new ParamsKey(new SchemaValues(1, true, 0),
                SchemaStatus.CORRUPT, true, false);
    }

    /**
     * Inverse of srgbToLinear. Values up to 0.0031308 are scaled linearly and the rest use the
     * 1/2.4 power curve.
     */
    public static float linearToSrgb(float linearValue) {
        if (linearValue <= 0.0031308f) {
            return linearValue * 12.92f;
        } else {
            return (float) (1.055f * Math.pow(linearValue, 1.0f / 2.4f) - 0.055f);
        }
    }
    /**
     * With no starting set, a single token returns the map's own set for that token, and several
     * tokens are merged into a new set. A null or empty token array returns null. With a starting
     * set, the tokens are merged into it in place and the same object is returned.
     */
    public static GroupSet collectGroups(GroupSet groups, String[] tokens, Map<String, GroupSet> map) {
        boolean singleToken;

        if (groups == null) {
            if (tokens == null) {
                groups = null;
            } else {
                singleToken = tokens.length == 1;
                if (singleToken) {
                    groups = map.get(tokens[0]);
                } else {
                    if (tokens.length > 1) {
                        GroupSet merged = new GroupSet();
                        int index = 0;
                        while (index < tokens.length) {
                            merged.merge(map.get(tokens[index]));
                            index += 1;
                        }
                        groups = merged;
                    }
                }
            }
        } else {
            singleToken = tokens != null && tokens.length == 1;
            if (singleToken) {
                groups.merge(map.get(tokens[0]));
            } else {
                if (tokens != null && tokens.length > 1) {
                    int index = 0;
                    while (index < tokens.length) {
                        groups.merge(map.get(tokens[index]));
                        index += 1;
                    }
                }
            }
        }

        return groups;
    }

    /**
     * Clamps value to 0..limit, then rounds it up to a multiple of step without exceeding limit.
     * For example, (2500, 2000, 8000) gives (2500 + 1999) / 2000 * 2000 = 4000. A negative limit
     * logs a warning and returns 0. A step of 0 or less skips rounding.
     */
    public static int alignValue(int value, int step, int limit) {
        if (limit < 0) {
            Logger3.warn(TextUtil.formatBound(limit, "0 > "));
            return 0;
        }
        int min = (int) Math.min(limit, Math.max((long) value, (long) 0));
        if (min > 0 && step > 0) {
            long stepLong = (long) step;
            min = (int) Math.min(limit, ((((long) min) + stepLong) - 1) / stepLong * stepLong);
        }
        return min;
    }
    /**
     * The -Float.MAX_VALUE sentinel means unset and passes through unchanged. Type 0 scales by the
     * full height, type 1 by the padded height, and type 2 keeps the size as given. Any other type
     * yields the sentinel.
     */
    public static float scaleByMode(int sizeType, float size, int paddedHeight, int fullHeight) {
        if (size == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (sizeType == 0) {
            return size * ((float) fullHeight);
        }
        if (sizeType == 1) {
            return size * ((float) paddedHeight);
        }
        if (sizeType != 2) {
            return -3.4028235E38f;
        }
        return size;
    }
    /**
     * Checks run in order. The error type first decides network, DRM, decoder/output and parsing
     * errors. Errors from a non-external source are then unknown. For external sources, specific
     * extra and what codes mean network, a started runtime with a known decoder means runtime, and
     * everything else is a startup failure.
     */
    public static ErrorClassification classifyError(ErrorInfo info) {
        int what = info.what;
        int extra = info.extra;
        GlHost raw = info.errorType;
        DecoderType decoderType = info.decoderType;

        if (raw == GlHost.LOCAL_ENDPOINT || raw == GlHost.NETWORK_IO) {
            return ErrorClassification.of(ErrorCategory.NETWORK, ErrorCode.NETWORK_FAILURE);
        }

        if (raw == GlHost.DRM) {
            return ErrorClassification.of(ErrorCategory.DRM, ErrorCode.DRM_FAILURE);
        }

        if (raw == GlHost.DECODER || raw == GlHost.OUTPUT) {
            ErrorCode code = raw == GlHost.OUTPUT ? ErrorCode.OUTPUT_FAILURE : ErrorCode.DECODER_FAILURE;
            return new ErrorClassification(ErrorCategory.DECODER, true, info.recoverable, code);
        }

        if (raw == GlHost.MEDIA_PARSING) {
            // Parsing errors with certain extra or what codes become UNSUPPORTED, and keep the
            // caller's recoverable flag. Other parsing errors are MEDIA and never recoverable.
            boolean unsupported = (extra == 3004) || (extra == 3003) || (extra == 4005)
                    || (what == -1010);
            ErrorCategory category = unsupported ? ErrorCategory.UNSUPPORTED : ErrorCategory.MEDIA;
            boolean recoverable = unsupported && info.recoverable;
            ErrorCode code = unsupported ? ErrorCode.UNSUPPORTED_MEDIA : ErrorCode.MEDIA_FAILURE;
            return new ErrorClassification(category, true, recoverable, code);
        }

        if (!info.source.isExternal) {
            return ErrorClassification.of(ErrorCategory.UNKNOWN,
                    ErrorCode.EXTERNAL_UNKNOWN_FAILURE);
        }

        if (extra == 1003 || extra == 2001 || extra == 2002 || what == -1004 || what == -110) {
            return ErrorClassification.of(ErrorCategory.NETWORK, ErrorCode.NETWORK_FAILURE);
        }

        if (info.runtimeStarted && decoderType != DecoderType.UNKNOWN) {
            return new ErrorClassification(ErrorCategory.RUNTIME, true, info.recoverable,
                    ErrorCode.IJK_RUNTIME_FAILURE);
        }

        // Startup failures are never recoverable. The prepared flag only chooses between the
        // prepared and startup codes.
        ErrorCode code = info.prepared
                ? ErrorCode.IJK_PREPARED_FAILURE
                : ErrorCode.IJK_STARTUP_FAILURE;
        return new ErrorClassification(ErrorCategory.STARTUP, true, false, code);
    }
    /**
     * Resumes a continuation with a result that may be a kotlin Result.Failure. Continuations
     * other than StreamException are resumed directly. A StreamException either is handed to its
     * dispatcher, queued on this thread's event loop, or run inline with the coroutine's thread
     * context installed.
     */
    public static final void resumeDispatched(Object timeRange, Continuation continuation) {
        if (continuation instanceof StreamException) {
            StreamException streamException = (StreamException) continuation;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = streamException.timeUs;
            Continuation delegate = streamException.delegate;

            // Failures are wrapped as HandledFailure before being stored, so a dispatched resume
            // sees the exception rather than the raw Result wrapper.
            Throwable error = timeRange instanceof Result.Failure ? ((Result.Failure) timeRange).exception : null;
            Object state;
            if (error == null) {
                state = timeRange;
            } else {
                state = new HandledFailure(error, false);
            }

            // When the dispatcher requires a thread switch, the state and resume mode are stored
            // on the continuation and the continuation itself is dispatched as the task.
            if (dispatcher.isDispatchNeeded(delegate.getContext())) {
                streamException.result = state;
                streamException.resumeMode = 1;
                dispatcher.dispatch(delegate.getContext(), streamException);
                return;
            }

            DispatchLoop eventLoop = ThreadLocalHolder.current();
            // Once useCount reaches 2^32, the continuation is queued on the loop's unconfined
            // queue instead of running inline. The outer loop's drain below then picks it up,
            // which keeps the stack from growing on nested resumes.
            if (eventLoop.useCount >= 4294967296L) {
                streamException.result = state;
                streamException.resumeMode = 1;
                ArrayDeque arrayDeque = eventLoop.unconfinedQueue;
                if (arrayDeque == null) {
                    arrayDeque = new ArrayDeque<>();
                    eventLoop.unconfinedQueue = arrayDeque;
                }
                arrayDeque.addLast(streamException);
                return;
            }

            eventLoop.incrementUseCount(true);
            try {
                // A cancelled job in the context resumes with its cancellation exception instead
                // of the given result.
                JobHandle jobState = (JobHandle) delegate.getContext().get(ContextKey.INSTANCE);
                if (jobState != null && !jobState.isActive()) {
                    streamException.resumeWith(
                            ResultKt.createFailure(((ParentJob) jobState).getCancellationException()));
                } else {
                    Object threadContextElement = streamException.savedValue;
                    CoroutineContext context = delegate.getContext();
                    // The thread context elements are installed before resuming. The finally block
                    // restores them unless an undispatched completion still owns the thread-local
                    // value.
                    Object oldValue = kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, threadContextElement);
                    ThreadLocalContinuation threadLocalContinuation =
                            (oldValue != kotlinx.coroutines.internal.ThreadContextKt.NO_THREAD_ELEMENTS)
                                    ? UndispatchedHelper.updateUndispatchedCompletion(delegate, context, oldValue)
                                    : null;
                    try {
                        delegate.resumeWith(timeRange);
                    } finally {
                        if (threadLocalContinuation == null
                                || threadLocalContinuation.removeThreadLocal()) {
                            kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                    }
                }

                // Drains any continuations queued by nested resumes before the use count is
                // released.
                while (eventLoop.processUnconfinedQueue()) {
                }
            } catch (Throwable fatal) {
                // A failure while resuming is reported back through the continuation. If that also
                // throws, the use count is released before rethrowing so the loop stays balanced.
                try {
                    streamException.resumeWithException(fatal);
                } catch (Throwable nested) {
                    eventLoop.decrementUseCount(true);
                    throw nested;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            continuation.resumeWith(timeRange);
        }
    }
    /**
     * Gates run in a fixed order: inactive, no first frame, under 30000 ms of observation, then
     * any rebuffer. The frame rate is then judged, followed by drops. Each failing gate returns
     * its specific issue along with the ratio computed so far, or -1.
     */
    public static FrameHealth evaluatePlaybackStability(CameraOptions cameraOptions) {
        float measuredFrameRate = cameraOptions.scale;
        float renderedFrameRate = cameraOptions.zoom;
        boolean fpsSampleCurrent = cameraOptions.settings.usesFrameRate;
        boolean actualFrameRateKnown = cameraOptions.meter;
        float actualFrameRate = cameraOptions.threshold;

        if (!cameraOptions.flashEnabled) {
            return FrameHealth.of(FrameIssue.INACTIVE);
        }
        if (!cameraOptions.continuous) {
            return FrameHealth.of(FrameIssue.FIRST_FRAME_MISSING);
        }

        int measuredFrameRateMillis;
        boolean measuredFrameRateAvailable;
        if (cameraOptions.timeoutMillis < 30000) {
            return FrameHealth.of(FrameIssue.CONFIRMING);
        }
        if (cameraOptions.maxWidth > 0) {
            return FrameHealth.of(FrameIssue.REBUFFERED);
        }

        boolean frameRateHealthy = false;
        boolean dropsHealthy = false;

        // The low-quality path compares the actual rate with the measured rate and needs at least
        // 850 thousandths. The normal path needs a current fps sample and a smooth, positive
        // rendered rate, and at least 900. For example, 23.0 against 24 gives 958 and passes.
        if (cameraOptions.lowQuality && isPositiveFinite(measuredFrameRate) && actualFrameRateKnown
                && isPositiveFinite(actualFrameRate)) {
            measuredFrameRateMillis = computeFrameRateMillis(actualFrameRate, measuredFrameRate);
            measuredFrameRateAvailable = measuredFrameRateMillis >= 0;
            frameRateHealthy = measuredFrameRateMillis >= 850;
        } else if (!fpsSampleCurrent || !cameraOptions.smooth || !isPositiveFinite(renderedFrameRate)
                || !actualFrameRateKnown || !isPositiveFinite(actualFrameRate)) {
            measuredFrameRateMillis = -1;
            measuredFrameRateAvailable = false;
        } else {
            measuredFrameRateMillis = computeFrameRateMillis(actualFrameRate, renderedFrameRate);
            measuredFrameRateAvailable = measuredFrameRateMillis >= 0;
            frameRateHealthy = measuredFrameRateMillis >= 900;
        }

        if (!measuredFrameRateAvailable) {
            return new FrameHealth(false, FrameIssue.FRAME_EVIDENCE_UNKNOWN, measuredFrameRateMillis);
        }
        if (!frameRateHealthy) {
            return new FrameHealth(false, FrameIssue.FRAME_RATE_UNHEALTHY, measuredFrameRateMillis);
        }

        // With a current fps sample, drops are judged by maxCount of 50 or less. Otherwise they
        // are judged by delayMillis of 23 or less. Either path reports unknown drop evidence when
        // its flag is missing.
        if (fpsSampleCurrent) {
            if (!cameraOptions.sharp) {
                return new FrameHealth(false, FrameIssue.DROP_EVIDENCE_UNKNOWN, measuredFrameRateMillis);
            }
            dropsHealthy = cameraOptions.maxCount <= 50;
        } else {
            if (!cameraOptions.debug) {
                return new FrameHealth(false, FrameIssue.DROP_EVIDENCE_UNKNOWN, measuredFrameRateMillis);
            }
            dropsHealthy = cameraOptions.delayMillis <= 23;
        }

        if (!dropsHealthy) {
            return new FrameHealth(false, FrameIssue.DROPS_UNHEALTHY, measuredFrameRateMillis);
        }
        return new FrameHealth(true, FrameIssue.STABLE, measuredFrameRateMillis);
    }
    /**
     * Builds a single-line debug string. Each value prints as value:lower:upper, or "unknown" when
     * unavailable. Rendered fps is printed with three decimals in Locale.US so the decimal
     * separator is always a dot.
     */
    public static String describeStats(PlayerStateSnapshot playerStateSnapshot) {

        return "phase=" + formatSampleWithRange(playerStateSnapshot.playbackState) +
                " loading=" + formatSampleWithRange(playerStateSnapshot.isMuted) +
                " positionMs=" + formatSampleWithRange(playerStateSnapshot.audioSessionId) +
                " durationMs=" + formatSampleWithRange(playerStateSnapshot.errorCode) +
                " bufferedMs=" + formatSampleWithRange(playerStateSnapshot.positionMs) +
                " bandwidthBps=" + formatSampleWithRange(playerStateSnapshot.durationMs) +
                " mediaBps=" + formatSampleWithRange(playerStateSnapshot.bufferedMs) +
                " renderedFps=" + ((playerStateSnapshot.speed.isAvailable() && playerStateSnapshot.speed.value != null &&
                Float.isFinite(((Float) playerStateSnapshot.speed.value).floatValue())) ? String.format(Locale.US,
                "%.3f:%s:%s", playerStateSnapshot.speed.value,
                playerStateSnapshot.speed.lowerBound.value, playerStateSnapshot.speed.upperBound.value) : "unknown") +
                " dropped=" + formatSampleWithRange(playerStateSnapshot.bufferedPercent) +
                " rebufferCount=" + formatSampleWithRange(playerStateSnapshot.volume) +
                " rebufferTotalMs=" + formatSampleWithRange(playerStateSnapshot.repeatMode) +
                " firstFrameMs=" + formatSampleWithRange(playerStateSnapshot.videoWidth) +
                " liveLagMs=" + formatSampleWithRange(playerStateSnapshot.videoHeight);
    }
    /**
     * Floors depend on the ContainerType ordinal. Ordinal 1 gets at least 1500/3000 and ordinals 2
     * to 5 get at least 1000/2000. Others keep the given values, so reordering the enum changes
     * the floors.
     */
    public static Dimension createTargetBuffer(ContainerType containerType, int startMs, int rebufferMs) {
        Dimension targetBufferSize = new Dimension(startMs, rebufferMs);

        switch (containerType.ordinal()) {
            case 1:
                return new Dimension(Math.max(targetBufferSize.width, 1500), Math.max(targetBufferSize.height, 3000));
            case 2:
            case 3:
            case 4:
            case 5:
                return new Dimension(Math.max(targetBufferSize.width, 1000), Math.max(targetBufferSize.height, 2000));
            default:
                return targetBufferSize;
        }
    }

    /**
     * Non-positive operands give 0. Products that would overflow saturate. For example,
     * 400_000_000 * 6 returns Integer.MAX_VALUE.
     */
    public static int multiplySaturated(int value, int factor) {
        if (value <= 0 || factor <= 0) {
            return 0;
        }
        if (value > Integer.MAX_VALUE / factor) {
            return Integer.MAX_VALUE;
        }
        return value * factor;
    }
    /**
     * Swaps the bits selected by mask with the bits shift positions above them. For example, value
     * 0b10 with shift 1 and mask 0b01 gives mixed 0b11, then 1 ^ 2 = 3, and finally 3 ^ 2 = 0b01.
     */
    public static long mixBits(long value, int shift, long mask) {
        long mixed = (value >>> shift) ^ value;
        long shifted = (mixed & mask) ^ (mixed & mask) << shift;
        return shifted ^ value;
    }
    /**
     * Unlike buildWindowedSample, this entry carries bounds but no expiry window.
     */
    public static CacheEntry buildOptionalSample(SampleOption sample, Number fallBackValue, long now) {
        if (!sample.isPresent()) {
            return CacheEntry.ofValue(fallBackValue);
        }
        return CacheEntry.ofBounded(sample.value, sample.lowerBound, sample.upperBound, now);
    }
    /**
     * Rounds up to whole seconds, so 1001 gives 2 and 1000 gives 1. Non-positive inputs give 0 and
     * huge values saturate at Integer.MAX_VALUE.
     */
    public static int millisToSecondsCeil(long millis) {
        if (millis <= 0) {
            return 0;
        }
        long seconds = millis / 1000 + (millis % 1000 != 0 ? 1 : 0);
        return seconds >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) seconds;
    }
    /**
     * Null arguments are treated as UNKNOWN. Progressive HTTP is always direct. Any other known
     * container is not. An unknown container is direct only for the four listed remote, LAN or
     * service scopes, never for a local or unknown scope.
     */
    public static boolean isDirectPlayable(ContainerType type, AddressScope scope) {
        ContainerType containerType = type != null ? type : ContainerType.UNKNOWN;
        AddressScope addressScope = scope != null ? scope : AddressScope.UNKNOWN;

        if (containerType == ContainerType.PROGRESSIVE_HTTP) {
            return true;
        }
        if (containerType != ContainerType.UNKNOWN) {
            return false;
        }

        return addressScope == AddressScope.REMOTE
                || addressScope == AddressScope.LAN_PRIVATE
                || addressScope == AddressScope.EXTERNAL_LOOPBACK
                || addressScope == AddressScope.APP_INTERNAL_SERVICE;
    }
    /**
     * The entry expires windowSize milliseconds after now. Absent samples become a plain fallback
     * value.
     */
    public static CacheEntry buildWindowedSample(SampleOption sampleOption, Object fallBackValue, long now, long windowSize) {
        if(!sampleOption.isPresent()) {
            return CacheEntry.ofValue(fallBackValue);
        }
        return CacheEntry.ofWindow(sampleOption.value, sampleOption.lowerBound, sampleOption.upperBound, now, windowSize);
    }

    /**
     * Null and empty input both return "". Malformed escapes such as "%zz" return the input
     * unchanged, and '+' decodes to a space. Callers use this for repeated decoding passes.
     */
    public static String decodeUrlComponent(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            return value;
        }
    }
    /**
     * A null entry, or one that is not valid at now, yields the fallback. Stale evidence therefore
     * reads as the UNKNOWN constants callers pass in.
     */
    public static Object valueAt(long now, CacheEntry cacheEntry, Object fallBackValue) {
        if (cacheEntry == null) {
            return fallBackValue;
        }
        return cacheEntry.isValidAt(now) ? cacheEntry.value : fallBackValue;
    }

    /**
     * Input codes 0 to 4 map to 2, 3, 1, 3 and 1, and anything else maps to 2. The adjusted result
     * then returns the input unchanged (0), 4 (1) or 3 (2), and any other adjusted value throws.
     */
    public static int mapDecisionCode(int input) {
        int decisionType;
        switch (input) {
            case 0:
                decisionType = 2;
                break;
            case 1:
                decisionType = 3;
                break;
            case 2:
                decisionType = 1;
                break;
            case 3:
                decisionType = 3;
                break;
            case 4:
                decisionType = 1;
                break;
            default:
                decisionType = 2;
        }

        int adjusted = ViewUtil.adjustRotation(decisionType);
        switch (adjusted) {
            case 0:
                return input;
            case 1:
                return 4;
            case 2:
                return 3;
            default:
                throw new RuntimeException(null, null);
        }
    }
    /**
     * Interpolates two ARGB colours in linear light. Progress at or below 0 returns from, and at
     * or above 1 returns to. RGB channels are linearized before lerping and re-encoded afterwards,
     * while alpha is interpolated directly.
     */
    public static int blendColor(int from, float progress, int to) {
        if (from == to || progress <= 0.0F) {
            return from;
        }
        if (progress >= 1.0F) {
            return to;
        }

        // The arithmetic shift is masked with 0xff, so a negative ARGB int still yields an alpha
        // of 0..255.
        float fromAlpha = ((from >> 24) & 0xff) / 255.0F;
        float fromRed = srgbToLinear(((from >> 16) & 0xff) / 255.0F);
        float fromGreen = srgbToLinear(((from >> 8) & 0xff) / 255.0F);
        float fromBlue = srgbToLinear((from & 0xff) / 255.0F);

        float toAlpha = ((to >> 24) & 0xff) / 255.0F;
        float toRed = srgbToLinear(((to >> 16) & 0xff) / 255.0F);
        float toGreen = srgbToLinear(((to >> 8) & 0xff) / 255.0F);
        float toBlue = srgbToLinear((to & 0xff) / 255.0F);

        float alpha = ValueObject.lerp(toAlpha, fromAlpha, progress, fromAlpha);
        float red = ValueObject.lerp(toRed, fromRed, progress, fromRed);
        float green = ValueObject.lerp(toGreen, fromGreen, progress, fromGreen);
        float blue = ValueObject.lerp(toBlue, fromBlue, progress, fromBlue);

        int blendedRed = Math.round(linearToSrgb(red) * 255.0F);
        int blendedGreen = Math.round(linearToSrgb(green) * 255.0F);
        int blendedBlue = Math.round(linearToSrgb(blue) * 255.0F);

        return Math.round(alpha * 255.0F) << 24
                | (blendedRed << 16)
                | (blendedGreen << 8)
                | blendedBlue;
    }
    public static String formatSampleValue(CacheEntry sample) {
        if (sample == null || !sample.isAvailable()) {
            return "unknown";
        }
        return String.valueOf(sample.value);
    }

    public static String formatSampleWithRange(CacheEntry sample) {
        if (sample == null || !sample.isAvailable()) {
            return "unknown";
        }
        return new StringBuilder()
                .append(formatSampleValue(sample))
                .append(":")
                .append(sample.lowerBound.value)
                .append(":")
                .append(sample.upperBound.value)
                .toString();
    }
    public static boolean isPositiveFinite(float value) {
        return Float.isFinite(value) && value > 0.0f;
    }
    /**
     * Synchronized so concurrent first calls create only one executor.
     */
    public static synchronized Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor(
                    new NamedThreadFactory(1, "ExoPlayer:BackgroundExecutor"));
        }
        return backgroundExecutor;
    }
    /**
     * Returns the AC-3 frame size in bytes, or -1 for an invalid code. At 44100 Hz, odd frame-size
     * codes add one word, so code 29 gives (975 + 1) * 2 = 1952. At 32000 Hz the size is kbps * 6,
     * and at 48000 Hz it is kbps * 4.
     */
    public static int computeAc3FrameSize(int sampleRateCode, int frameSizeCode) {
        int bitrateIndex = frameSizeCode / 2;
        if (sampleRateCode < 0 || sampleRateCode >= SAMPLE_RATES.length
                || frameSizeCode < 0 || bitrateIndex >= AC3_BITRATES_KBPS.length) {
            return -1;
        }

        int sampleRate = SAMPLE_RATES[sampleRateCode];
        if (sampleRate == 44100) {
            int frameWords = AC3_FRAME_SIZE_WORDS[bitrateIndex]
                    + (frameSizeCode % 2 == 0 ? 0 : 1);
            return frameWords * 2;
        }

        int bitrateKbps = AC3_BITRATES_KBPS[bitrateIndex];
        return sampleRate == 32000 ? bitrateKbps * 6 : bitrateKbps * 4;
    }
    /**
     * Scans only the toolbar's direct children and compares their text with TextUtils.equals.
     * Nested views are not searched, and a null text matches only views whose text is null.
     */
    public static ArrayList findTextViews(MaterialToolbar toolbar, CharSequence text) {
        ArrayList matches = new ArrayList();
        int index = 0;
        while (index < toolbar.getChildCount()) {
            View child = toolbar.getChildAt(index);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), text)) {
                    matches.add(textView);
                }
            }
            index += 1;
        }
        return matches;
    }
    /**
     * Builds the danmaku settings from preferences, clamping each one. Ratios and transparencies
     * are kept within 0..1, scales and spacing at 0.01 or more, durations at 1 or more, and the
     * on-screen count at 1 or more. Both line limits come from getDanmakuMaxLines.
     */
    public static DanmakuConfig createDanmakuConfig() {
        DanmakuConfigBuilder builder = new DanmakuConfigBuilder();
        builder.textScale = Math.max(0.01f, Prefs.getFloat("danmaku_text_scale", 1.5f));
        builder.transparency = androidx.media3.common.util.Util.constrainValue(Prefs.getFloat("danmaku_transparency", 0.3f), 0.0f, 1.0f);
        builder.bold = Prefs.getBoolean("danmaku_text_bold", true);
        builder.styleMode = Prefs.getInt("danmaku_style_mode", 2);
        builder.shadowTransparency = androidx.media3.common.util.Util.constrainValue(Prefs.getFloat("danmaku_shadow_transparency", 0.1f), 0.0f, 1.0f);
        builder.strokeWidthMultiplier = androidx.media3.common.util.Util.constrainValue(Prefs.getFloat("danmaku_stroke_width_multiplier", 0.12f), 0.0f, 1.0f);
        builder.projectionOffsetX = androidx.media3.common.util.Util.constrainValue(Prefs.getFloat("danmaku_projection_offset_x", 0.08f), 0.0f, 1.0f);
        builder.projectionOffsetY = androidx.media3.common.util.Util.constrainValue(Prefs.getFloat("danmaku_projection_offset_y", 0.08f), 0.0f, 1.0f);
        builder.projectionTransparency = androidx.media3.common.util.Util.constrainValue(Prefs.getFloat("danmaku_projection_transparency", 0.2f), 0.0f, 1.0f);
        builder.colorMode = Prefs.getInt("danmaku_color_mode", 3);
        builder.durationMs = Math.max(1L, Prefs.getLong("danmaku_duration", 11000L));
        builder.fixedDurationMs = Math.max(1L, Prefs.getLong("danmaku_fixed_duration", 5000L));
        builder.timeOffsetMs = Prefs.getLong("danmaku_time_offset", 0L);
        builder.maxOnScreen = Math.max(1, Math.max(1, Prefs.getInt("danmaku_max_on_screen", 150)));
        builder.scrollAreaRatio = androidx.media3.common.util.Util.constrainValue(Math.max(0.01f, Math.min(1.0f, Prefs.getFloat("danmaku_scroll_area_ratio", 0.5f))), 0.01f, 1.0f);
        builder.scrollGapRatio = Math.min(5.0f, Math.max(0.0f, Prefs.getFloat("danmaku_scroll_gap_ratio", 2.5f)));
        builder.lineSpacing = Math.max(0.01f, Prefs.getFloat("danmaku_line_spacing", 1.5f));
        builder.maxScrollLines = Math.max(0, getDanmakuMaxLines());
        builder.maxFixedLines = Math.max(0, getDanmakuMaxLines());
        builder.reservedLines = Math.max(0, 0);
        builder.showScroll = Prefs.getBoolean("danmaku_show_scroll", true);
        builder.showTop = Prefs.getBoolean("danmaku_show_top", false);
        builder.showBottom = Prefs.getBoolean("danmaku_show_bottom", false);
        builder.showReverse = Prefs.getBoolean("danmaku_show_reverse", true);
        builder.showPositioned = Prefs.getBoolean("danmaku_show_positioned", true);
        builder.showSubtitle = Prefs.getBoolean("danmaku_show_subtitle", true);
        builder.showSpecial = Prefs.getBoolean("danmaku_show_special", true);
        return new DanmakuConfig(builder);
    }
    /**
     * Any video track returns video/mp4 immediately. Otherwise any audio track makes the result
     * audio/mp4. HEIC and AVIF images set an image type, and the later of them wins. Anything else
     * gives application/mp4.
     */
    public static String resolveImageMimeType(ArrayList<SampleIndex> indexes) {
        boolean hasAudio = false;
        String resolvedMimeType = null;
        for (SampleIndex index : indexes) {
            String mimeType = index.track.format.mimeType;
            if (MimeTypeUtil.isVideo(mimeType)) {
                return "video/mp4";
            }
            if (MimeTypeUtil.isAudio(mimeType)) {
                hasAudio = true;
                continue;
            }
            if (!MimeTypeUtil.isImage(mimeType)) {
                continue;
            }
            if (Objects.equals(mimeType, "image/heic")) {
                resolvedMimeType = "image/heif";
            } else if (Objects.equals(mimeType, "image/avif")) {
                resolvedMimeType = "image/avif";
            }
        }

        if (hasAudio) {
            return "audio/mp4";
        }
        return resolvedMimeType != null ? resolvedMimeType : "application/mp4";
    }
    /**
     * The scroll key wins when it is positive. Otherwise the larger of the top and bottom limits
     * is used, and the default is 2. Every result is clamped to 1..5.
     */
    public static int getDanmakuMaxLines() {
        int mergedMaxLines = Prefs.getInt("danmaku_max_scroll_lines", 0);
        if (mergedMaxLines > 0) {
            return Math.max(1, Math.min(5, mergedMaxLines));
        }

        int top = Math.max(0, Math.min(5, Prefs.getInt("danmaku_max_top_lines", 0)));
        int bottom = Math.max(0, Math.min(5, Prefs.getInt("danmaku_max_bottom_lines", 0)));
        mergedMaxLines = Math.max(top, bottom);
        if (mergedMaxLines > 0) {
            return Math.max(1, Math.min(5, mergedMaxLines));
        }
        return 2;
    }
    public static Drawable loadDrawable(Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }
    /**
     * A user value of only spaces is non-empty, so it returns "" after trimming and never falls
     * back to the app config value.
     */
    public static String getConfiguredDanmakuUrl() {
        String url = Prefs.getString("danmaku_api_url", "");
        if (!TextUtils.isEmpty(url)) {
            return url.trim();
        }
        String danmaku = AppState.INSTANCE.getConfig().getDanmaku();
        if (danmaku == null) {
            return "";
        }
        return danmaku.trim();
    }
    /**
     * Looks the platform method up reflectively, so older API levels simply get an empty set. The
     * set is returned only if every element is an int[]. Any other element, a null result, or any
     * reflection failure gives an empty set.
     */
    public static Set<?> loadEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null);
            if (result == null) {
                return Collections.emptySet();
            }

            Set<?> values = (Set<?>) result;
            for (Object value : values) {
                if (!(value instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return values;
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }
    public static androidx.media3.datasource.DataSpec createRtpSource(int port) {
        String uri = String.format(Locale.US, "%s%d", "rtp://0.0.0.0:", port);
        return new androidx.media3.datasource.DataSpec(Uri.parse(uri));
    }
    /**
     * Subclasses supply the drag bounds and capture rules. The concrete defaults report no
     * horizontal drag range, a slop of 0, and ignore capture events.
     */
    public abstract int clampViewPositionHorizontal(View child, int newLeft);
    public abstract int clampViewPositionVertical(View child, int newTop);
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getDragSlop() { return 0; }

    public void onViewCaptured(View child, int pointerId) {}

    public abstract boolean tryCaptureView(View child, int pointerId);

    public abstract void onViewReleased(View releasedChild, float xVelocity, float yVelocity);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onDragStateChanged(int state);
}
