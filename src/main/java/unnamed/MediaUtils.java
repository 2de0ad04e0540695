/*
 * Collects static helpers for media playback. An MP4-style header sniffer walks atom headers to
 * approve a file's brand and its fragmentation. A memory-aware tuner turns memory pressure and
 * stream traits into buffer sizes and water marks. An offline pipeline decodes a local audio track
 * to mono PCM, runs a TensorFlow Lite pitch model over fixed windows and attaches ranked pitches
 * to timed lyric lines. Around these sit preference-backed feature and experiment switches, HTTP
 * player requests with redirect handling, codec header helpers and small parsing and arithmetic
 * utilities, while the experiment settings are loaded once and cached in a volatile field under
 * the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.SpiderDebug;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.extractor.SniffFailure;
import androidx.media3.extractor.mp4.AtomSizeTooSmallSniffFailure;
import androidx.media3.extractor.mp4.IncorrectFragmentationSniffFailure;
import androidx.media3.extractor.mp4.NoDeclaredBrandSniffFailure;
import androidx.media3.extractor.mp4.UnsupportedBrandsSniffFailure;

public abstract class MediaUtils {
    /**
     * Published by getExperiment after loading; volatile so its unlocked fast path sees a fully
     * built object.
     */
    public static volatile PlaybackExperiment cachedExperiment;
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final String[] BLURAY_INDEX_PATHS = {"BDMV/index.bdmv", "BDMV/INDEX.BDM"};
    public static volatile SharedState sharedState = new SharedState();
    // ftyp brands accepted as supported; brands beginning with "3gp" are accepted as well
    public static final int[] KNOWN_BOX_TYPES = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    /**
     * Works only through peek calls on consecutive atom headers. Returns null when a supported
     * brand was seen and the fragmentation found matches fragmented; otherwise it returns the
     * first failure met. Only the first 4096 bytes are walked unless certain atoms widen that
     * budget.
     */
    public static SniffFailure parseHeaderScan(ExtractorInput input, boolean fragmented) {
        long inputLength = input.getLength();
        // Budget of header and payload bytes to walk: the whole input when its known length is at
        // most 4096, else 4096. A length of -1 means unknown.
        int bytesToSearch = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
        ParsableByteArray parsableByteArray = new ParsableByteArray(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented = false;
        while (bytesSearched < bytesToSearch) {
            parsableByteArray.reset(8);
            // Running out of input before a full 8-byte header ends the walk; the verdict then
            // rests on what was already seen.
            if (!input.peekFully(parsableByteArray.data, 0, 8, true)) {
                break;
            }
            long atomSize = parsableByteArray.readUnsignedInt();
            int atomType = parsableByteArray.readInt();
            int headerSize;
            // A 32-bit size of 1 means the real size follows as 64 bits, so the header grows to 16
            // bytes and the size is read from bytes 8 to 15 of the buffer.
            if (atomSize == 1L) {
                input.b(8, 8, parsableByteArray.data);
                headerSize = 16;
                parsableByteArray.setLimit(16);
                atomSize = parsableByteArray.readUnsignedLongToLong();
            } else {
                // A size of 0 means the atom runs to the end of input. The peek position is
                // already past the 8 header bytes, so adding 8 counts them back in; e.g. length
                // 5000 at peek position 108 gives 4900. With unknown length the size stays 0 and
                // fails the next check.
                if (atomSize == 0L) {
                    long length2 = input.getLength();
                    if (length2 != -1L) {
                        atomSize = length2 - input.getPeekPosition() + 8L;
                    }
                }
                headerSize = 8;
            }
            long header = headerSize;
            // An atom shorter than its own header is malformed and fails, except for one atom type
            // with an 8-byte header, which is treated as header-only.
            if (atomSize < header) {
                if (atomType != 1718773093 || headerSize != 8) {
                    return new AtomSizeTooSmallSniffFailure(atomType, atomSize, headerSize);
                }
                atomSize = header;
            }
            bytesSearched += headerSize;
            // Two atom types widen the budget by their full size, capped at the known input
            // length. The first of them is entered at once, so its children are walked next
            // instead of being skipped.
            if (atomType == 1836019574 || atomType == 1970628964) {
                bytesToSearch += (int) atomSize;
                if (inputLength != -1L && bytesToSearch > inputLength) {
                    bytesToSearch = (int) inputLength;
                }
                if (atomType == 1836019574) {
                    continue;
                }
            }
            // These three types are also entered: the loop continues without skipping their
            // payload, so the next header read is their first child.
            if (atomType == 1953653099 || atomType == 1835297121 || atomType == 1835626086) {
                continue;
            }
            // Either of these types proves the file fragmented and ends the walk at once, before
            // any later brand atom can be read.
            if (atomType == 1836019558 || atomType == 1836475768) {
                isFragmented = true;
                break;
            }
            if (atomType == 1835295092) {
                foundGoodFileType = true;
            }
            // Stops at one atom type larger than 1,000,000 bytes, or when skipping this payload
            // would reach the budget. E.g. budget 4096, 200 bytes searched and a 4000-byte atom
            // with an 8-byte header give 200 + 3992 = 4192, so the walk stops.
            if ((atomType == 1937007212 && atomSize > 1000000L) || bytesSearched + atomSize - header >= bytesToSearch) {
                break;
            }
            int atomDataSize = (int) (atomSize - header);
            bytesSearched += atomDataSize;
            // For the brand atom the payload must hold at least the major brand and the 4 bytes
            // after it, or a size failure is returned.
            if (atomType == 1718909296) {
                if (atomDataSize < 8) {
                    return new AtomSizeTooSmallSniffFailure(atomType, atomDataSize, 8);
                }
                parsableByteArray.reset(atomDataSize);
                input.b(0, atomDataSize, parsableByteArray.data);
                int majorBrand = parsableByteArray.readInt();
                // A major brand is supported when its top three bytes equal the prefix value
                // 3368816 or when it equals one table entry.
                boolean brandSupported = (majorBrand >>> 8) == 3368816;
                // The bound 29 is the table's length written as a literal, so adding or removing
                // entries needs this loop and the one below changed too.
                for (int i = 0; !brandSupported && i < 29; i++) {
                    brandSupported = KNOWN_BOX_TYPES[i] == majorBrand;
                }
                if (brandSupported) {
                    foundGoodFileType = true;
                }
                parsableByteArray.skipBytes(4);
                // The rest of the payload is read as 4-byte compatible brands; e.g. a 20-byte
                // payload leaves 12 bytes, so 3 brands. They are read only while no supported
                // brand is known, and reading stops at the first supported one.
                int compatibleBrandCount = parsableByteArray.bytesLeft() / 4;
                int[] compatibleBrands;
                if (!foundGoodFileType && compatibleBrandCount > 0) {
                    compatibleBrands = new int[compatibleBrandCount];
                    for (int i = 0; i < compatibleBrandCount; i++) {
                        int brand = parsableByteArray.readInt();
                        compatibleBrands[i] = brand;
                        boolean compatibleSupported = (brand >>> 8) == 3368816;
                        for (int j = 0; !compatibleSupported && j < 29; j++) {
                            compatibleSupported = KNOWN_BOX_TYPES[j] == brand;
                        }
                        if (compatibleSupported) {
                            foundGoodFileType = true;
                            break;
                        }
                    }
                } else {
                    // No array is built when a supported brand is already known or no compatible
                    // brands follow, so a failure then reports null brands.
                    compatibleBrands = null;
                }
                if (!foundGoodFileType) {
                    // The failure carries the major brand and every compatible brand read, which
                    // is all of them when none matched.
                    return new UnsupportedBrandsSniffFailure(majorBrand, compatibleBrands);
                }
            } else if (atomDataSize != 0) {
                // Any other atom's payload is skipped by moving the peek position; bytesSearched
                // was already advanced by the same amount.
                input.advancePeekPosition(atomDataSize);
            }
        }
        // A walk that ends without a supported brand, and without the type that sets the flag
        // directly, fails here.
        if (!foundGoodFileType) {
            return NoDeclaredBrandSniffFailure.INSTANCE;
        }
        // The caller states which kind of file it expects; a mismatch reports what the file
        // actually is.
        if (fragmented != isFragmented) {
            return isFragmented ? IncorrectFragmentationSniffFailure.FILE_FRAGMENTED : IncorrectFragmentationSniffFailure.FILE_NOT_FRAGMENTED;
        }
        return null;
    }

    /**
     * Each byte array becomes an entry keyed by ListUtils.indexedKey with its list index, in list
     * order. ByteBuffer.wrap shares the array without copying, so the arrays must not change
     * afterwards.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            byte[] data = (byte[]) list.get(i);
            mediaFormat.setByteBuffer(ListUtils.indexedKey(i, "csd-"), ByteBuffer.wrap(data));
        }
    }

    public static int countSupportedTracks(TrackGroupArray trackGroups, int trackType) {
        // Sums the length of every group whose media type equals trackType; per-track support is
        // not consulted, so unsupported tracks count as well.
        return trackGroups.groups.stream().filter(group -> ((TrackGroup) group).mediaGroup.type == trackType).mapToInt(group -> ((TrackGroup) group).length).sum();
    }

    /**
     * Takes the bitrate and streaming mode from the first source and the byte limits from the
     * second; the remaining values pass straight to StreamRequest.
     */
    public static StreamRequest buildStreamRequest(StreamOrigin origin, StreamTarget target, StreamProtocol protocol, StreamType streamType, StreamHints hints, int i2, MediaSource mediaSource, MediaSource mediaSource2, long j2, long j3, long j4, boolean z, PressureLevel pressureLevel) {
        int bitrate = mediaSource.bitrate;
        // Target buffer bytes are clamped to 0..201326592 (192 MiB) and then to the buffer limit
        // when that limit is positive. E.g. a 300 MiB target with a 64 MiB limit gives 64 MiB, and
        // a limit of 0 leaves 192 MiB.
        long jMin = Math.min(201326592L, Math.max(0L, mediaSource2.targetBufferBytes));
        int bufferLimit = mediaSource2.bufferLimitBytes;
        long jMax = Math.max(0L, bufferLimit > 0 ? Math.min(jMin, bufferLimit) : jMin);
        boolean proxied = mediaSource.streamingMode == StreamingMode.APP_PROXY_VOD;
        return new StreamRequest(origin, target, protocol, streamType, hints, i2, j2, j3, bitrate, j4, jMax, z, pressureLevel, proxied);
    }

    /**
     * Clamps value into min..max and then into the absolute range 100..5000; when min exceeds max,
     * min wins. E.g. (100, 250, 600) gives 250 and (300, 1000, 50) gives 300.
     */
    public static int clampBitrate(int min, int max, long value) {
        return (int) Math.max(100L, Math.min(5000L, Math.max(min, Math.min(max, value))));
    }

    /**
     * Turns memory state and stream traits into a buffer profile (4, 8 or 15), three water marks
     * and a reason. A memory cap is chosen first, and the stream is then mapped to a playback
     * profile that fixes the water marks. Lag and buffered demand raise or lower the buffer
     * profile, and the memory cap has the last word.
     */
    public static TuningResult buildTuningResult(PlaybackInput playbackInput) {
        PlaybackInput input = playbackInput;
        // A null input is replaced by one built from current memory info, an empty process
        // snapshot, unknown protocol, stream type and pressure, and -1 as its last value.
        if (input == null) {
            MemoryInfo memoryInfoCurrent = MemoryInfo.current();
            MemorySnapshot processMemoryInfoEmpty = MemorySnapshot.empty();
            StreamProtocol streamProtocol = StreamProtocol.UNKNOWN;
            StreamType streamType = StreamType.UNKNOWN;
            input = new PlaybackInput(false, false, false, streamProtocol, false, streamType, false, memoryInfoCurrent, false, PressureLevel.UNKNOWN, false, processMemoryInfoEmpty, false, 0L, false, 0, false, -1L);
        }
        boolean z = input.live;
        int latencyTier = input.bufferCount;
        MemoryInfo memoryInfo = input.memoryInfo;
        Long l = memoryInfo.timeoutPrimary;
        Long l2 = memoryInfo.timeoutSecondary;
        Long l3 = memoryInfo.timeoutTertiary;

        // Without both the memory-info and process-info flags no tuning happens. The default
        // config is returned with cap 8, no lag, unknown latency (-1) and zero demand.
        if (!input.useMemoryInfo || !input.useProcessInfo) {
            return new TuningResult(false, MediaUtils.defaultBufferConfig(), TuningReason.NOT_AUTOMATIC_IJK, 8, false, -1L, 0L);
        }
        MemorySnapshot processMemoryInfo = input.processInfo;
        Long l4 = processMemoryInfo.javaHeadroom;
        Long l5 = processMemoryInfo.javaLimit;
        Boolean bool = processMemoryInfo.lowRam;
        Boolean bool2 = processMemoryInfo.systemLow;
        Long l6 = processMemoryInfo.systemThreshold;
        Long l7 = processMemoryInfo.systemAvail;
        PressureLevel pressureLevel = input.pressure;
        boolean z2 = input.enabled;
        boolean z3 = input.trimEnabled;

        ProfileChoice profileChoice;
        // Conditions are tried in order and the first match wins. Critical pressure needs the trim
        // flag; the rest need the enabled flag. Thresholds are a java limit of at most 201326592
        // (192 MiB) and java headroom of at most 67108864 (64 MiB).
        if (z3 && pressureLevel == PressureLevel.CRITICAL) {
            profileChoice = new ProfileChoice(4, TuningReason.CRITICAL_MEMORY);
        } else if (z2 && (Boolean.TRUE.equals(bool2) || (l7 != null && l6 != null && l7 <= l6))) {
            profileChoice = new ProfileChoice(4, TuningReason.SYSTEM_LOW_MEMORY);
        } else if (z2 && Boolean.TRUE.equals(bool)) {
            profileChoice = new ProfileChoice(4, TuningReason.LOW_RAM_DEVICE);
        } else if (z2 && l5 != null && l5 <= 201326592L) {
            profileChoice = new ProfileChoice(4, TuningReason.SMALL_HEAP);
        } else if (z2 && l4 != null && l4 <= 67108864L) {
            profileChoice = new ProfileChoice(4, TuningReason.LOW_JAVA_HEADROOM);
        } else {
            // System surplus is available minus threshold, floored at 0, or -1 when either is
            // unknown. E.g. 300 MiB available against a 250 MiB threshold gives 50 MiB, which is
            // at most 64 MiB, so the cap is 4.
            long jMax = (l7 == null || l6 == null) ? -1L : Math.max(0L, l7 - l6);
            if (z2 && jMax >= 0 && jMax <= 67108864L) {
                profileChoice = new ProfileChoice(4, TuningReason.LOW_SYSTEM_SURPLUS);
            } else if (z3 && pressureLevel == PressureLevel.MODERATE) {
                profileChoice = new ProfileChoice(8, TuningReason.MODERATE_MEMORY);
            } else if (z2 && z3 && pressureLevel == PressureLevel.NORMAL) {
                // Even with normal pressure, any missing figure among the seven values read means
                // cap 8 with an unknown reason.
                if (processMemoryInfo.javaUsed == null || l5 == null || l4 == null || l7 == null || l6 == null || bool2 == null || bool == null) {
                    profileChoice = new ProfileChoice(8, TuningReason.MEMORY_UNKNOWN);
                } else if (jMax >= 0 && jMax < 268435456L) {
                    profileChoice = new ProfileChoice(8, TuningReason.BALANCED_SYSTEM_SURPLUS);
                } else {
                    profileChoice = new ProfileChoice(15, TuningReason.NORMAL_MEMORY);
                }
            } else {
                // Every other case, such as both flags off or pressure unknown, falls back to cap
                // 8.
                profileChoice = new ProfileChoice(8, TuningReason.MEMORY_UNKNOWN);
            }
        }
        int normalizedProfile;
        // RTSP and RTMP streams always take profile 4, whatever the stream type.
        if (input.looping && (input.protocol == StreamProtocol.RTSP || input.protocol == StreamProtocol.RTMP)) {
            // Profile 4 is taken only when the looping flag is set and the protocol is RTSP or
            // RTMP; otherwise the muted flag decides between the stream-type mapping and profile
            // 5.
            normalizedProfile = 4;
        } else if (input.muted) {
            // Stream type ordinals map 0 to 1, 1 to 2, 2 to 3 and 3 to 5. A fifth enum constant
            // would throw here, so new constants need a mapping.
            int ordinal = input.streamType.ordinal();
            if (ordinal == 0) {
                normalizedProfile = 1;
            } else if (ordinal == 1) {
                normalizedProfile = 2;
            } else if (ordinal == 2) {
                normalizedProfile = 3;
            } else {
                if (ordinal != 3) {
                    throw new RuntimeException(null, null);
                }
                normalizedProfile = 5;
            }
        } else {
            normalizedProfile = 5;
        }
        BitrateRange bitrateRange2;
        // Profile 3 derives everything from a frame time: the first positive of the secondary
        // timeout, a sixth of the tertiary one, or 333. E.g. secondary null and tertiary 1200 give
        // frameMs 200, targetMs 600, low 100, high 400 and target 600. Live play with a positive
        // tier lifts the target to max(600, 800) = 800.
        if (normalizedProfile == 3) {
            long frameMs = MediaUtils.firstPositive(l2, l3 != null && l3 > 0L ? l3 / 6L : -1L, 333L);
            long targetMs = MediaUtils.firstPositive(l, MediaUtils.multiplyPositive(frameMs, 3L), 1000L);
            int lowWater = MediaUtils.clampBitrate(100, 250, frameMs / 2L);
            int highWater = MediaUtils.clampBitrate(300, 1000, MediaUtils.multiplyPositive(frameMs, 2L));
            int target = MediaUtils.clampBitrate(Math.max(highWater, 600), 1500, targetMs);
            if (z && latencyTier > 0) {
                target = MediaUtils.clampBitrate(highWater, 2000, Math.max(target, MediaUtils.multiplyPositive(frameMs, 4L)));
            }
            bitrateRange2 = new BitrateRange(lowWater, highWater, target);
        } else if (normalizedProfile == 2) {
            // Profile 2 scales from the tertiary timeout, or 2000. With 2000 this gives low 166,
            // high 500 and target 1000; live play with a positive tier raises high to 666 and
            // target to 2000.
            long valueOrDefault3 = MediaUtils.valueOrDefault(l3, 2000L);
            int iClampBitrate2 = MediaUtils.clampBitrate(100, 500, valueOrDefault3 / 12);
            int iClampBitrate3 = MediaUtils.clampBitrate(500, 2000, valueOrDefault3 / 4);
            int iClampBitrate4 = MediaUtils.clampBitrate(Math.max(iClampBitrate3, 1000), 5000, valueOrDefault3 / 2);
            if (z && latencyTier > 0) {
                iClampBitrate3 = MediaUtils.clampBitrate(iClampBitrate2, 2500, Math.max(iClampBitrate3, valueOrDefault3 / 3));
                iClampBitrate4 = MediaUtils.clampBitrate(iClampBitrate3, 5000, Math.max(iClampBitrate4, valueOrDefault3));
            }
            bitrateRange2 = new BitrateRange(iClampBitrate2, iClampBitrate3, iClampBitrate4);
        } else if (normalizedProfile == 4) {
            // Profiles 4, 1 and 5 use fixed triples; only profile 4 widens for live playback with
            // a positive tier.
            bitrateRange2 = (!z || latencyTier <= 0) ? new BitrateRange(100, 300, 1000) : new BitrateRange(100, 500, 1500);
        } else if (normalizedProfile == 1) {
            bitrateRange2 = new BitrateRange(100, 1000, 5000);
        } else {
            bitrateRange2 = new BitrateRange(100, 1000, 3000);
        }
        // Expected latency for the lag check. For profile 3 it is the primary timeout or three
        // frame times, which is always positive because frame time falls back to 333. For profile
        // 2 it is the primary timeout or three times the tertiary one, else -1. Every other
        // profile gets -1.
        long valueOrDefault4 = normalizedProfile == 3 ? MediaUtils.firstPositive(l, MediaUtils.multiplyPositive(MediaUtils.firstPositive(l2, (l3 != null && l3 > 0L) ? l3 / 6L : -1L, 333L), 3L), -1L) : normalizedProfile == 2 ? MediaUtils.firstPositive(l, MediaUtils.multiplyPositive(MediaUtils.valueOrDefault(l3, -1L), 3L), -1L) : -1L;
        boolean z4 = input.ignoreErrors;
        long j = input.timeoutUs;
        boolean z5;
        // Lag is declared when the error-ignoring flag is set and timeoutUs exceeds expected
        // latency plus a margin of at least 1000, with the sum saturating at Long.MAX_VALUE. E.g.
        // profile 2, tertiary 3000 and no primary give expected 9000 and margin 3000, so lag
        // starts once timeoutUs passes 12000.
        if (z4 && j >= 0 && valueOrDefault4 > 0 && (normalizedProfile == 2 || normalizedProfile == 3)) {
            long margin = Math.max(1000L, normalizedProfile == 3 ? MediaUtils.valueOrDefault(l2, 333L) : MediaUtils.valueOrDefault(l3, 2000L));
            z5 = j > (valueOrDefault4 <= Long.MAX_VALUE - margin ? valueOrDefault4 + margin : Long.MAX_VALUE);
        } else {
            z5 = false;
        }
        if (z5) {
            // Lag overrides the profile's water marks with the smallest fixed triple.
            bitrateRange2 = new BitrateRange(100, 300, 1000);
        }
        BitrateRange bitrateRange3 = bitrateRange2;
        // Profiles 3 and 4 start from buffer profile 4; all others start from 8.
        int videoBufferProfile = (normalizedProfile == 3 || normalizedProfile == 4) ? 4 : 8;
        int target = bitrateRange3.target;
        long demandBytes;
        // With the buffered flag, bufferUs times the target over 8000, plus 20%, gives the demand,
        // and the profile is raised to fit it: at most 4 MiB keeps 4, at most 8 MiB needs 8, and
        // more needs 15. E.g. 20,000,000 with target 3000 gives 7,500,000, then 9,000,000, so 15.
        if (input.buffered) {
            long streamBitrate = input.bufferUs;
            demandBytes = 0L;
            if (streamBitrate > 0L) {
                long targetMs = target;
                if (streamBitrate > 0L && targetMs > 0L) {
                    demandBytes = MediaUtils.multiplyDivide(MediaUtils.multiplyDivide(streamBitrate, targetMs, 8000L), 120L, 100L);
                }
                videoBufferProfile = Math.max(videoBufferProfile, demandBytes <= 4194304L ? 4 : demandBytes <= 8388608L ? 8 : 15);
            }
        } else {
            demandBytes = 0L;
        }
        int iMax2 = videoBufferProfile;
        // Live playback with a positive tier and no lag gets one step more headroom: 4 becomes 8,
        // and anything larger becomes 15.
        if (z && latencyTier > 0 && !z5) {
            iMax2 = iMax2 <= 4 ? 8 : 15;
        }

        // Profile 5 never exceeds 8. Lag then forces 4, and the memory cap from the first stage
        // bounds the final value, so a low-memory cap of 4 wins over every raise.
        int iMin = normalizedProfile == 5 ? Math.min(iMax2, 8) : iMax2;
        int iMin2 = Math.min(z5 ? 4 : iMin, profileChoice.cap);
        // RequestOptions3 receives the buffer profile followed by the low, high and target marks.
        RequestOptions3 bufferConfig = new RequestOptions3(iMin2, bitrateRange3.lowWater, bitrateRange3.highWater, target);
        TuningReason tuningReason = profileChoice.reason;
        // Only the normal-memory reason is refined, in this order: lag, live rebuffer headroom
        // above 4, heavy demand that reached 15, then a per-profile baseline.
        if (tuningReason == TuningReason.NORMAL_MEMORY) {
            if (z5) {
                tuningReason = TuningReason.LIVE_LAG_HIGH;
            } else if (z && latencyTier > 0 && iMin2 > 4) {
                tuningReason = TuningReason.REBUFFER_HEADROOM;
            } else if (demandBytes > 8388608L && iMin2 == 15) {
                tuningReason = TuningReason.MEDIA_DEMAND;
            } else {
                // PlaybackProfiles.ordinal maps the profile number to the case index; any index
                // outside 0..4 throws.
                switch (PlaybackProfiles.ordinal(normalizedProfile)) {
                    case 0:
                        tuningReason = TuningReason.VOD_BASELINE;
                        break;
                    case 1:
                        tuningReason = TuningReason.LIVE_CADENCE;
                        break;
                    case 2:
                        tuningReason = TuningReason.LOW_LATENCY_CADENCE;
                        break;
                    case 3:
                        tuningReason = TuningReason.REALTIME_BASELINE;
                        break;
                    case 4:
                        tuningReason = TuningReason.SCENE_UNKNOWN;
                        break;
                    default:
                        throw new RuntimeException(null, null);
                }
            }
        }
        // The result reports the memory cap, not the final buffer profile, alongside the lag flag,
        // expected latency and demand.
        return new TuningResult(true, bufferConfig, tuningReason, profileChoice.cap, z5, valueOrDefault4, demandBytes);
    }

    // A network identity is usable when it is not blank.
    public static boolean isValid(String identity) {
        // trim removes leading and trailing characters up to the space character, so a string of
        // only tabs or newlines counts as blank.
        return identity != null && !identity.trim().isEmpty();
    }

    // A host name, an IPv4 address or a bracketless IPv6 address, without spaces or a port.
    public static boolean isValidAddress(String address) {
        return address != null && !address.isEmpty() && address.length() <= 253
                && (address.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*")
                || address.matches("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*"));
    }

    // The player's default buffer sizes (those of DefaultLoadControl).
    public static RequestOptions3 defaults() {
        return new RequestOptions3(androidx.media3.exoplayer.DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, androidx.media3.exoplayer.DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                androidx.media3.exoplayer.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS, androidx.media3.exoplayer.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
    }

    public static RequestOptions3 defaultBufferConfig() {
        // Matches profile 5's fixed water marks (100, 1000, 3000) with buffer profile 8, and is
        // what the non-automatic tuning result carries.
        return new RequestOptions3(8, 100, 1000, 3000);
    }

    /**
     * Returns preferred when it is positive, else secondary when positive, else fallback
     * unchanged, even when fallback is negative. E.g. (null, -1, 333) gives 333 and (0, 50, 333)
     * gives 50.
     */
    public static long firstPositive(Long preferred, long secondary, long fallback) {
        if (preferred != null && preferred > 0) {
            return preferred;
        }
        if (secondary > 0) {
            return secondary;
        }
        return fallback;
    }

    /**
     * Each of the two durations counts only when it is positive, comes from a known source and has
     * neither LOW nor UNKNOWN confidence. An untrusted one counts as 0 and the larger one wins.
     * E.g. primary 5000 with LOW confidence and a trusted secondary 4000 give 4000; two untrusted
     * ones give 0.
     */
    public static long getMaxDurationMs(MediaSource source) {
        MediaInfo mediaInfo = source.mediaInfo;
        long primaryDuration = mediaInfo.primaryDurationMs;
        DurationSource primarySource = mediaInfo.primarySource;
        Confidence primaryConfidence = mediaInfo.primaryConfidence;
        long duration = primaryDuration <= 0L || primarySource == DurationSource.UNKNOWN || primaryConfidence == Confidence.LOW || primaryConfidence == Confidence.UNKNOWN ? 0L : primaryDuration;
        long secondaryDuration = mediaInfo.secondaryDurationMs;
        DurationSource secondarySource = mediaInfo.secondarySource;
        Confidence secondaryConfidence = mediaInfo.secondaryConfidence;
        return Math.max(duration, secondaryDuration > 0L && secondarySource != DurationSource.UNKNOWN && secondaryConfidence != Confidence.LOW && secondaryConfidence != Confidence.UNKNOWN ? secondaryDuration : 0L);
    }

    /**
     * Returns -1 when either factor is not positive and saturates at Long.MAX_VALUE instead of
     * overflowing. E.g. (200, 3) gives 600 and (0, 3) gives -1, which firstPositive then skips.
     */
    public static long multiplyPositive(long base, long multiplier) {
        if (base <= 0 || multiplier <= 0) {
            return -1L;
        }
        return base > Long.MAX_VALUE / multiplier ? Long.MAX_VALUE : base * multiplier;
    }

    /**
     * Zero and negative values count as missing, the same as null.
     */
    public static long valueOrDefault(Long value, long fallback) {
        return (value == null || value <= 0) ? fallback : value;
    }

    /**
     * Writes length, colon, text and semicolon, so "abc" becomes "3:abc;" and null becomes "0:;".
     * The length prefix keeps concatenated entries unambiguous even when the text holds a
     * semicolon.
     */
    public static void appendLengthPrefixed(StringBuilder sb, String value) {
        String value2 = value != null ? value : "";
        sb.append(value2.length()).append(':').append(value2).append(';');
    }

    /**
     * Scans the groups of trackType in order and returns the first selected track at once. With
     * none selected it falls back to the first supported track, then to the very first track seen.
     * Null or empty input gives null.
     */
    public static AudioFormat selectPreferredFormat(TrackGroupArray trackGroups, int trackType) {
        AudioFormat audioFormat = null;
        if (trackGroups == null || trackGroups.groups.isEmpty()) {
            return null;
        }
        AudioFormat audioFormat2 = null;
        ReadOnlyListIterator iterator = trackGroups.groups.listIterator(0);
        while (iterator.hasNext()) {
            TrackGroup trackGroup = (TrackGroup) iterator.next();
            if (trackGroup.mediaGroup.type == trackType) {
                for (int i2 = 0; i2 < trackGroup.length; i2++) {
                    AudioFormat audioFormatA = trackGroup.getTrackFormat(i2);
                    if (audioFormat == null) {
                        audioFormat = audioFormatA;
                    }
                    if (audioFormat2 == null && trackGroup.isTrackSupported(i2)) {
                        audioFormat2 = audioFormatA;
                    }
                    if (trackGroup.trackSelected[i2]) {
                        return audioFormatA;
                    }
                }
            }
        }
        return audioFormat2 != null ? audioFormat2 : audioFormat;
    }

    /**
     * Double-checked locking on the volatile field. Loading, and persisting when asked, happen
     * once under the class lock.
     */
    // A player feature switch; features are on unless set off.
    public static boolean isEnabled(FeatureKey feature) {
        return Prefs.getBoolean(feature.key, true);
    }

    public static PlaybackExperiment getExperiment() {
        // Fast path: a single volatile read returns the cached value without locking.
        PlaybackExperiment playbackExperiment = cachedExperiment;
        if (playbackExperiment != null) {
            return playbackExperiment;
        }
        PlaybackExperiment playbackExperimentLoadExperiment;
        synchronized (MediaUtils.class) {
            // Re-read under the class lock so that only one thread loads. saveExperiment is called
            // before cachedExperiment is assigned, so a thread that sees the cached value comes
            // after the write was started.
            playbackExperimentLoadExperiment = cachedExperiment;
            if (playbackExperimentLoadExperiment == null) {
                PlaybackExperiment playbackExperimentLoadExperiment2 = MediaUtils.loadExperiment();
                if (playbackExperimentLoadExperiment2.shouldPersist) {
                    MediaUtils.saveExperiment(playbackExperimentLoadExperiment2.settings);
                }
                cachedExperiment = playbackExperimentLoadExperiment2;
                return playbackExperimentLoadExperiment2;
            }
        }
        return playbackExperimentLoadExperiment;
    }

    public static long getDurationUs(MediaSource source) {
        long maxDurationMs = MediaUtils.getMaxDurationMs(source);
        // A non-positive maximum duration yields -1; otherwise the milliseconds go through
        // TimeUtils.scale together with the source's bitrate.
        return maxDurationMs <= 0 ? -1L : TimeUtils.scale(source.bitrate, maxDurationMs);
    }

    public static void addVideoParams(JsonBody jsonBody, String str, String str2) {
        // cpn is written only when str2 is non-null; the two boolean flags are always set to true.
        jsonBody.putString(str, "videoId");
        if (str2 != null) {
            jsonBody.putString(str2, "cpn");
        }
        jsonBody.putBoolean("contentCheckOk", true);
        jsonBody.putBoolean("racyCheckOk", true);
    }

    /**
     * Binary search over the first i entries of iArr, which must be sorted ascending. It returns a
     * matching index, or the complement of the insertion point when the key is absent. E.g. [1, 3,
     * 5] with i 3 and key 4 ends with low 2 and returns ~2, which is -3. With duplicates, any
     * matching index may come back.
     */
    public static final int binarySearchInts(int i, int i2, int[] iArr) {
        // getClass() throws on a null array before the search starts.
        iArr.getClass();
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            // The unsigned shift halves the sum correctly even when the addition overflows int.
            int i5 = (i4 + i3) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else {
                if (i6 <= i2) {
                    return i5;
                }
                i3 = i5 - 1;
            }
        }
        return ~i4;
    }

    /**
     * Same search over the first i entries of a sorted long array, with the same complemented
     * insertion point when the key is absent.
     */
    public static final int binarySearchLongs(long[] jArr, int i, long j) {
        jArr.getClass();
        int i2 = i - 1;
        int i3 = 0;
        while (i3 <= i2) {
            int i4 = (i3 + i2) >>> 1;
            long j2 = jArr[i4];
            if (j2 < j) {
                i3 = i4 + 1;
            } else {
                if (j2 <= j) {
                    return i4;
                }
                i2 = i4 - 1;
            }
        }
        return ~i3;
    }

    /**
     * Returns lyrics text carrying pitch hints, or null when lyric timing is missing, has fewer
     * than 3 lines, or the decoded audio is under 22050 samples. Progress goes through
     * TaskProgress in stages: 1, decoding from 5 to 41, inference from 45 to 78, then 100.
     */
    public static String generateLyricsFromAudio(LyricsRequest request, List subtitles, ProgressListener progressListener) throws IOException {
        try {
            TaskProgress taskProgress = new TaskProgress(progressListener);
            if (!LyricsBuilder.hasTimedLyrics(request, subtitles)) {
                LogUtils.warn("no timed lyrics");
                return null;
            }
            taskProgress.report(1, 0);
            ArrayList startTimeLyricsLines = LyricsBuilder.buildTimedLines(request.durationMs, subtitles);
            if (startTimeLyricsLines.size() < 3) {
                LogUtils.warn("not enough lyric timing");
                return null;
            }
            MediaCodec mediaCodec = null;
            TrackSelector trackSelector = null;
            PcmBuffer pcmBuffer;
            try {
                taskProgress.report(5, 1);
                trackSelector = AudioTrackOpener.open(request);
                MediaExtractor mediaExtractor = (MediaExtractor) trackSelector.extractor;
                int trackIndex = trackSelector.trackIndex;
                mediaExtractor.selectTrack(trackIndex);
                MediaFormat mediaFormatTrackFormat = mediaExtractor.getTrackFormat(trackIndex);
                String string = mediaFormatTrackFormat.getString("mime");
                if (TextUtils.isEmpty(string)) {
                    throw new IllegalStateException("unknown audio mime");
                }
                mediaCodec = MediaCodec.createDecoderByType(string);
                mediaCodec.configure(mediaFormatTrackFormat, null, null, 0);
                mediaCodec.start();
                // Finds the latest lyric end so that decoding can stop shortly after the last sung
                // line.
                long lyricsTotalEndMs = 0;
                Iterator lineIterator = startTimeLyricsLines.iterator();
                while (lineIterator.hasNext()) {
                    lyricsTotalEndMs = Math.max(lyricsTotalEndMs, ((LyricLine2) lineIterator.next()).endMs);
                }
                // Duration comes from the request, or from the track's durationUs converted to ms
                // when the request has none; 0 means unknown.
                long maxSampleMargin = request.durationMs;
                if (maxSampleMargin <= 0) {
                    maxSampleMargin = 0;
                }
                if (maxSampleMargin <= 0 && mediaFormatTrackFormat.containsKey("durationUs")) {
                    maxSampleMargin = Math.max(0L, mediaFormatTrackFormat.getLong("durationUs") / 1000);
                }
                // Decoding stops one second after the last lyric when lyric ends exist, but never
                // past a known duration. E.g. duration 240000 ms and last lyric end 180000 give
                // 181000; with no known duration the limit is at least 22050.
                long sampleTargetEndMs = lyricsTotalEndMs > 0 ? lyricsTotalEndMs + 1000 : maxSampleMargin;
                long sampleLimitMs = maxSampleMargin > 0 ? Math.min(maxSampleMargin, sampleTargetEndMs) : Math.max(sampleTargetEndMs, 22050L);
                pcmBuffer = decodeToPcm(mediaExtractor, mediaCodec, mediaFormatTrackFormat, sampleLimitMs, taskProgress);
            } catch (Throwable error) {
                if (trackSelector != null) {
                    trackSelector.close();
                }
                if (mediaCodec != null) {
                    try {
                        mediaCodec.stop();
                    } catch (Exception ignored) {
                    }
                    mediaCodec.release();
                }
                throw error;
            }
            // The same release happens on success, since the PCM has already been copied out of
            // the codec.
            trackSelector.close();
            try {
                mediaCodec.stop();
            } catch (Exception ignored) {}
            mediaCodec.release();
            if (pcmBuffer.size < 22050) {
                LogUtils.warn("audio too short");
                return null;
            }
            taskProgress.report(45, 2);
            long lStartMs = System.currentTimeMillis();
            int lineCount = startTimeLyricsLines.size();
            // One accumulator per lyric line, indexed like the lines; 85 bins let pitch numbers up
            // to 84 index directly.
            PitchFrame[] frames = new PitchFrame[lineCount];
            for (int index = 0; index < lineCount; index++) {
                PitchFrame frameAccumulator = new PitchFrame();
                frameAccumulator.bins = new double[85];
                frames[index] = frameAccumulator;
            }
            ByteBuffer modelBuffer;
            // The model bytes are copied into a direct, native-order buffer because the TensorFlow
            // Lite Interpreter needs a direct buffer; rewind resets the position that put
            // advanced.
            try (InputStream assetStream = App.instance.getAssets().open("models/basic_pitch_nmp.tflite");
                 ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[16384];
                while (true) {
                    int bytesRead = assetStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                byte[] modelBytes = byteArrayOutputStream.toByteArray();
                modelBuffer = ByteBuffer.allocateDirect(modelBytes.length).order(ByteOrder.nativeOrder());
                modelBuffer.put(modelBytes);
                ((Buffer) modelBuffer).rewind();
            }
            org.tensorflow.lite.Interpreter.Options options = new org.tensorflow.lite.Interpreter.Options();
            // Leaves one core free and uses 1 to 3 threads: 8 cores give 3 and 2 cores give 1.
            options.setNumThreads(Math.max(1, Math.min(3, Runtime.getRuntime().availableProcessors() - 1)));
            org.tensorflow.lite.Interpreter interpreter = new org.tensorflow.lite.Interpreter(modelBuffer, options);
            try {
                InfoDialogBinding outputMap = InfoDialogBinding.create(interpreter);
                // The note output is required; the onset output is optional and is read only when
                // present.
                if ((PitchOutput) outputMap.noteOutput == null) {
                    throw new IllegalStateException("Basic Pitch note output not found");
                }
                // 43844 float samples per inference window
                ByteBuffer inputBuffer = ByteBuffer.allocateDirect(175376).order(ByteOrder.nativeOrder());
                // The input buffer holds 43844 four-byte floats (175376 bytes). Samples are fed in
                // consecutive windows of that size, with the last one padded with zeros. E.g.
                // 100000 samples give 3 windows starting at 0, 43844 and 87688, the last holding
                // 12312 real samples and 31532 zeros.
                int windowCount = Math.max(1, (int) Math.ceil(pcmBuffer.size / 43844.0));
                int processedWindow = 0;
                for (int windowStart = 0; windowStart < pcmBuffer.size; windowStart += 43844) {
                    ((Buffer) inputBuffer).rewind();
                    for (int idx = 0; idx < 43844; idx++) {
                        float sampleValue = 0.0f;
                        int sampleIndex = windowStart + idx;
                        if (sampleIndex >= 0 && sampleIndex < pcmBuffer.size) {
                            sampleValue = ((float[]) pcmBuffer.samples)[sampleIndex];
                        }
                        inputBuffer.putFloat(sampleValue);
                    }
                    ((Buffer) inputBuffer).rewind();
                    // Outputs are zeroed before every run so values from the previous window
                    // cannot leak into this one.
                    Iterator outputsIterator = ((ArrayList) outputMap.outputs).iterator();
                    while (outputsIterator.hasNext()) {
                        for (float[][] oneHotBatch : ((PitchOutput) outputsIterator.next()).data) {
                            for (float[] zRow : oneHotBatch) {
                                for (int k = 0; k < zRow.length; k++) {
                                    zRow[k] = 0.0f;
                                }
                            }
                        }
                    }
                    interpreter.runForMultipleInputsOutputs(new Object[]{inputBuffer}, (HashMap) outputMap.outputMap);
                    // windowStart is passed so that model frames map back to absolute sample
                    // times.
                    accumulatePitchFrame(outputMap, frames, startTimeLyricsLines, windowStart);
                    processedWindow++;
                    // Inference progress moves from 45 toward 78 as windows complete.
                    taskProgress.report((int) Math.round(processedWindow * 33.0 / windowCount) + 45, 2);
                }
                if (SpiderDebug.isEnabled()) {
                    SpiderDebug.log("karaoke-pitch", "basic-pitch analyze done cost=%sms samples=%d windows=%d outputs=%s", System.currentTimeMillis() - lStartMs, pcmBuffer.size, windowCount, outputMap.describe());
                }
            } catch (Throwable error) {
                // The interpreter is closed on failure too; a close error is attached as
                // suppressed so the original error stays primary.
                try {
                    interpreter.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            interpreter.close();
            ArrayList rankedCandidates = new ArrayList<>(startTimeLyricsLines.size());
            for (int k = 0; k < lineCount; k++) {
                PitchFrame rankedFrame = frames[k];
                double[] curves = (double[]) rankedFrame.bins;
                int frameCount = rankedFrame.frameCount;
                int voicedCount;
                ArrayList notes;
                // A line needs frames and at least two voiced frames to get notes; otherwise its
                // list stays empty.
                if (frameCount > 0 && (voicedCount = rankedFrame.voicedCount) >= 2) {
                    double voicedRatio = (double) voicedCount / frameCount;
                    double peakEnergy = 0.0;
                    for (int noteIndex = 40; noteIndex <= 84; noteIndex++) {
                        peakEnergy = Math.max(peakEnergy, curves[noteIndex]);
                    }
                    // The strongest bin is averaged over all frames; a voiced ratio under 6% or a
                    // mean under 0.015 leaves the line without notes.
                    double maxEnergy = peakEnergy / rankedFrame.frameCount;
                    if (!(voicedRatio < 0.06) && !(maxEnergy < 0.015)) {
                        notes = new ArrayList<>();
                        boolean[] suppressed = new boolean[85];
                        // Picks up to four notes, strongest first, and stops once the best
                        // remaining bin falls below 18% of the peak.
                        for (int rank = 0; rank < 4; rank++) {
                            int bestPitch = -1;
                            double bestEnergy = 0.0;
                            for (int pitchIndex = 40; pitchIndex <= 84; pitchIndex++) {
                                if (!suppressed[pitchIndex]) {
                                    double energy = curves[pitchIndex];
                                    if (energy > bestEnergy) {
                                        bestPitch = pitchIndex;
                                        bestEnergy = energy;
                                    }
                                }
                            }
                            if (bestPitch < 0 || bestEnergy < 0.18 * peakEnergy) {
                                break;
                            }
                            // Confidence mixes mean energy and voiced ratio, clamped to 0.05..1.
                            // E.g. best 2.0 over 20 frames with ratio 0.5 gives 0.1 × 2.2 + 0.35 =
                            // 0.57.
                            double confidence = Math.max(0.05, Math.min(1.0, bestEnergy / rankedFrame.frameCount * 2.2 + 0.7 * voicedRatio));
                            notes.add(new PitchNote(bestPitch, confidence));
                            // Blocks the chosen pitch and its neighbours at ±1, then its octave
                            // copies at ±12 and ±24, so later picks are neither near-duplicates
                            // nor octave copies of it.
                            for (int overtone = bestPitch - 1; overtone <= bestPitch + 1; overtone++) {
                                if (overtone >= 40 && overtone <= 84) {
                                    suppressed[overtone] = true;
                                }
                            }
                            for (int overtonePitch = bestPitch - 24; overtonePitch <= bestPitch + 24; overtonePitch += 12) {
                                if (overtonePitch >= 40 && overtonePitch <= 84) {
                                    suppressed[overtonePitch] = true;
                                }
                            }
                        }
                    } else {
                        notes = new ArrayList<>();
                    }
                } else {
                    notes = new ArrayList<>();
                }
                rankedCandidates.add(notes);
            }
            // The result is named by the title, or by the file name when the title is empty, with
            // its extension stripped. attachPitches pairs each line with its note list by index.
            String title = (String) request.title;
            String result = LyricsBuilder.build(UriUtils.stripExtension(TextUtils.isEmpty(title) ? (String) request.fileName : title), (String) request.artist, LyricsBuilder.attachPitches(startTimeLyricsLines, rankedCandidates), taskProgress, "Generated by Basic Pitch TFLite from local audio");
            taskProgress.report(100, 4);
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked exceptions such as IOException unchanged instead of
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Drives the decoder synchronously, feeding samples until the time limit or end of stream.
     * Each decoded frame is mixed down to a mono float and placed by presentation time through
     * PcmCollector, and the filled PcmBuffer is returned.
     */
    public static PcmBuffer decodeToPcm(MediaExtractor mediaExtractor, MediaCodec mediaCodec, MediaFormat fallbackFormat, long sampleLimitMs, TaskProgress taskProgress) {
        MediaFormat format = fallbackFormat;
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Capacity is the limit in seconds at 22050 samples per second plus one extra second, at
        // least 22050 and capped at int range. E.g. 181000 ms gives 3991050 + 22050 = 4013100
        // floats.
        int maxSampleCount = Math.max(22050, (int) Math.min(2147483647L, sampleLimitMs * 22050L / 1000L + 22050L));
        PcmBuffer pcmBuffer = new PcmBuffer(0, '\0');
        pcmBuffer.samples = new float[Math.max(22050, maxSampleCount)];
        // The input sample rate comes from the track format, at least 1, or is 44100 when missing;
        // a later output-format change replaces it.
        int sampleRate = fallbackFormat.containsKey("sample-rate") ? Math.max(1, fallbackFormat.getInteger("sample-rate")) : 44100;
        PcmCollector pcmCollector = new PcmCollector(sampleRate, pcmBuffer);
        // A non-positive limit means there is no time limit.
        long limitUs = sampleLimitMs > 0L ? sampleLimitMs * 1000L : Long.MAX_VALUE;
        boolean outputDone = false;
        boolean inputDone = false;
        while (!outputDone) {
            if (!inputDone) {
                // Waits of 10000 µs keep the loop alternating between feeding input and draining
                // output.
                int inputIndex = mediaCodec.dequeueInputBuffer(10000L);
                if (inputIndex >= 0) {
                    ByteBuffer inBuffer = mediaCodec.getInputBuffer(inputIndex);
                    // When no buffer stands behind the index, the loop starts over without
                    // draining output in this pass.
                    if (inBuffer == null) {
                        continue;
                    }
                    int sampleSize = mediaExtractor.readSampleData(inBuffer, 0);
                    long sampleTimeUs = mediaExtractor.getSampleTime();
                    // Samples are queued until the extractor runs out or passes the time limit.
                    // Then an empty buffer with the end-of-stream flag (4) closes the input side,
                    // and inputDone keeps that from happening twice.
                    if (sampleSize >= 0 && sampleTimeUs <= limitUs) {
                        mediaCodec.queueInputBuffer(inputIndex, 0, sampleSize, sampleTimeUs, mediaExtractor.getSampleFlags());
                        // Decode progress is 5 plus up to 36, in proportion to sample time over
                        // the limit.
                        double progressRatio = Math.max(0.0, Math.min(1.0, (double) sampleTimeUs / Math.max(1L, limitUs)));
                        taskProgress.report((int) Math.round(progressRatio * 36.0) + 5, 1);
                        mediaExtractor.advance();
                    } else {
                        mediaCodec.queueInputBuffer(inputIndex, 0, 0, Math.max(0L, sampleTimeUs), 4);
                        inputDone = true;
                    }
                }
            }
            int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000L);
            // A value of -2 signals a new output format, so the rate and its ratio to 22050 are
            // refreshed; e.g. 48000 gives about 2.1769.
            if (outputIndex == -2) {
                format = mediaCodec.getOutputFormat();
                int outputRate = Math.max(1, format != null && format.containsKey("sample-rate") ? Math.max(1, format.getInteger("sample-rate")) : 44100);
                pcmCollector.sampleRate = outputRate;
                pcmCollector.ratio = outputRate / 22050.0;
            } else if (outputIndex >= 0) {
                ByteBuffer decodedBuffer = mediaCodec.getOutputBuffer(outputIndex);
                if (decodedBuffer != null && bufferInfo.size > 0) {
                    // Channel count defaults to mono and the encoding to 16-bit PCM (2); 4 means
                    // float PCM. Until a format change arrives, these come from the track format.
                    int outputChannelCount = Math.max(1, format.containsKey("channel-count") ? format.getInteger("channel-count") : 1);
                    int outputEncoding = format.containsKey("pcm-encoding") ? format.getInteger("pcm-encoding") : 2;
                    // duplicate() leaves the codec buffer's own position untouched; position and
                    // limit then frame exactly the valid bytes.
                    ByteBuffer samples = decodedBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
                    ((Buffer) samples).position(bufferInfo.offset);
                    ((Buffer) samples).limit(bufferInfo.offset + bufferInfo.size);
                    long presentationTimeUs = bufferInfo.presentationTimeUs;
                    if (outputEncoding == 4) {
                        long startUs = Math.max(0L, presentationTimeUs);
                        int frameCount = samples.remaining() / (outputChannelCount * 4);
                        // The first frame's sample index at the current rate comes from the
                        // presentation time; e.g. 500000 µs at 48000 Hz gives 24000.
                        long sampleOffset = Math.max(0L, Math.round(startUs * pcmCollector.sampleRate / 1E06));
                        for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                            float frameSum = 0.0f;
                            for (int channel = 0; channel < outputChannelCount; channel++) {
                                // Channels are averaged to mono; float samples are used as they
                                // are.
                                frameSum = samples.getFloat() + frameSum;
                            }
                            pcmCollector.add(sampleOffset + frameIndex, frameSum / outputChannelCount);
                        }
                    } else {
                        long startUs = Math.max(0L, presentationTimeUs);
                        int frameCount = samples.remaining() / (outputChannelCount * 2);
                        long sampleOffset = Math.max(0L, Math.round(startUs * pcmCollector.sampleRate / 1E06));
                        for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                            float frameSum = 0.0f;
                            for (int channel = 0; channel < outputChannelCount; channel++) {
                                // 16-bit samples are scaled by 1/32768 into -1..1 before
                                // averaging.
                                frameSum = samples.getShort() / 32768.0f + frameSum;
                            }
                            pcmCollector.add(sampleOffset + frameIndex, frameSum / outputChannelCount);
                        }
                    }
                }
                // The end-of-stream flag on output ends the loop. Negative indices other than -2,
                // such as try-again-later, are ignored and the loop simply goes round again.
                outputDone = (bufferInfo.flags & 4) != 0;
                mediaCodec.releaseOutputBuffer(outputIndex, false);
            }
        }
        return pcmBuffer;
    }

    /**
     * Walks the model's frames for one window and finds the three strongest pitches in each frame.
     * Their energy goes into the accumulator of every lyric line whose span, widened by 70 ms on
     * each side, holds the frame time. Lines are taken in list order with a cursor that only moves
     * forward, so the list must be sorted by time.
     */
    public static void accumulatePitchFrame(InfoDialogBinding outputMap, PitchFrame[] frames, ArrayList lines, int windowStart) {
        PitchOutput noteOutput = (PitchOutput) outputMap.noteOutput;
        float[][][] note = noteOutput.data;
        PitchOutput onsetOutput = (PitchOutput) outputMap.onsetOutput;
        float[][][] onset = onsetOutput == null ? null : onsetOutput.data;
        float[][] noteFrames = note[0];
        int[] shape = noteOutput.shape;
        // Uses batch 0 and trusts the smaller of the array's frame count and the declared shape's
        // second dimension.
        int frameLimit = Math.min(noteFrames.length, shape.length > 1 ? shape[1] : noteFrames.length);
        int nextLine = 0;
        for (int windowRow = 0; windowRow < frameLimit; windowRow++) {
            // Each model frame advances 256 samples at 22050 Hz. E.g. row 10 in the window
            // starting at 43844 is sample 46404, about 2104 ms.
            long frameTimeMs = Math.round((windowRow * 256 + windowStart) * 1000.0 / 22050.0);
            // Lines that ended more than 70 ms before this frame are skipped for good; frame times
            // only grow within one call, so the cursor never moves back.
            while (nextLine < lines.size() && frameTimeMs >= ((LyricLine2) lines.get(nextLine)).endMs + 70L) {
                nextLine++;
            }
            float[] noteRow = note[0][windowRow];
            float[] onsetRow;
            if (onset == null) {
                onsetRow = null;
            } else {
                float[][] onsetFrames = onset[0];
                // The onset row index is clamped, so a shorter onset output reuses its last row.
                onsetRow = onsetFrames[Math.min(windowRow, onsetFrames.length - 1)];
            }
            int[] topPitches = new int[3];
            double[] topEnergies = new double[3];
            for (int pitch = 40; pitch <= 84; pitch++) {
                // Bin 0 of the model output is pitch 21, so pitches 40..84 read bins 19..63; bins
                // past the row length are ignored.
                int noteIndex = pitch - 21;
                if (noteIndex >= 0 && noteIndex < noteRow.length) {
                    double pitchEnergy = noteRow[noteIndex];
                    if (onsetRow != null && noteIndex < onsetRow.length) {
                        // The onset adds a quarter of its value to the note energy.
                        pitchEnergy = onsetRow[noteIndex] * 0.25 + pitchEnergy;
                    }
                    // Skips values not above the current third place. The slots start at zero, so
                    // only positive energies enter.
                    if (!(pitchEnergy <= topEnergies[2])) {
                        // insert into the three strongest pitches, keeping descending order
                        for (int insertIndex = 0; insertIndex < 3; insertIndex++) {
                            if (pitchEnergy <= topEnergies[insertIndex]) {
                                continue;
                            }
                            for (int shiftIndex = 2; shiftIndex > insertIndex; shiftIndex--) {
                                topEnergies[shiftIndex] = topEnergies[shiftIndex - 1];
                                topPitches[shiftIndex] = topPitches[shiftIndex - 1];
                            }
                            topEnergies[insertIndex] = pitchEnergy;
                            topPitches[insertIndex] = pitch;
                            break;
                        }
                    }
                }
            }
            for (int lineIndex = nextLine; lineIndex < lines.size(); lineIndex++) {
                LyricLine2 lyricLine = (LyricLine2) lines.get(lineIndex);
                // Later lines start even later, so the scan ends at the first line more than 70 ms
                // ahead. A frame inside two widened spans counts for both lines.
                if (frameTimeMs < lyricLine.startMs - 70L) {
                    break;
                }
                if (frameTimeMs < lyricLine.endMs + 70L) {
                    PitchFrame frame = frames[lineIndex];
                    frame.frameCount++;
                    // A frame counts toward frameCount for every line it falls in, but it is
                    // voiced only when its strongest energy reaches 0.12.
                    if (!(topEnergies[0] < 0.12)) {
                        frame.voicedCount++;
                        for (int rank = 0; rank < 3; rank++) {
                            int pitch = topPitches[rank];
                            double energy = topEnergies[rank];
                            // Each of the top three pitches with energy of at least 0.066 adds its
                            // energy to its bin and 12% to each neighbour inside 40..84. E.g.
                            // pitch 60 at 0.5 adds 0.5 to bin 60 and 0.06 to bins 59 and 61.
                            // Unfilled slots hold pitch 0 and fail the range check.
                            if (pitch >= 40 && pitch <= 84 && !(energy < 0.066)) {
                                double[] curveBins = (double[]) frame.bins;
                                curveBins[pitch] += energy;
                                if (pitch > 40) {
                                    curveBins[pitch - 1] = energy * 0.12 + curveBins[pitch - 1];
                                }
                                if (pitch < 84) {
                                    curveBins[pitch + 1] = energy * 0.12 + curveBins[pitch + 1];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds three codec-specific buffers: the header itself, its pre-skip in nanoseconds, and a
     * fixed 80,000,000 ns value, the last two as native-order longs.
     */
    public static ArrayList buildOpusHeaders(byte[] giveBytes) {
        // Pre-skip is the little-endian 16-bit value at bytes 10 and 11, counted at 48000 per
        // second; e.g. 312 gives 312 × 10^9 / 48000 = 6,500,000 ns. The header must hold at least
        // 12 bytes.
        long preSkipNs = ((giveBytes[11] & 0xff) << 8 | giveBytes[10] & 0xff) * 1000000000L / 48000L;
        ArrayList arrayList = new ArrayList<>(3);
        arrayList.add(giveBytes);
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    /**
     * Returns the format only when exactly one track of trackType is selected across all groups. A
     * second selected track returns null at once, and no selected track returns null too.
     */
    public static AudioFormat selectSingleTrack(TrackGroupArray trackGroups, int trackType) {
        if (trackGroups == null || trackGroups.groups.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList<>();
        ReadOnlyListIterator iterator = trackGroups.groups.listIterator(0);
        while (iterator.hasNext()) {
            TrackGroup trackGroup = (TrackGroup) iterator.next();
            if (trackGroup.mediaGroup.type == trackType) {
                for (int i2 = 0; i2 < trackGroup.length; i2++) {
                    if (trackGroup.trackSelected[i2]) {
                        arrayList.add(trackGroup.getTrackFormat(i2));
                        if (arrayList.size() > 1) {
                            return null;
                        }
                    }
                }
            }
        }
        if (arrayList.size() == 1) {
            return (AudioFormat) arrayList.get(0);
        }
        return null;
    }

    /**
     * Reads the experiment settings from preferences by schema number. A stored schema that is
     * missing, of the wrong type, negative or above 2 yields a fallback through ExperimentFactory.
     * Schemas 0 and 1 only check that their stored values are booleans and then switch to
     * defaults; only schema 2 keeps the stored values.
     */
    public static PlaybackExperiment loadExperiment() {
        Map<String, ?> map;
        Integer numValueOf;
        try {
            // A failure to read preferences is treated as an empty store, which leads to the
            // uninitialised fallback.
            map = DialogUtils.preferences().getAll();
        } catch (Throwable unused) {
            map = Collections.emptyMap();
        }
        Object obj = map.get("playback_experiment_schema");
        Object obj2 = map.get("playback_experiment_enabled");
        Object obj3 = map.get("playback_experiment_exo");
        Object obj4 = map.get("playback_experiment_mpv");
        Object obj5 = map.get("playback_experiment_ijk");
        // The schema number is accepted from any integral boxed type; a Long outside int range
        // counts as unreadable.
        if (obj instanceof Byte) {
            numValueOf = Integer.valueOf(((Byte) obj).intValue());
        } else if (obj instanceof Short) {
            numValueOf = Integer.valueOf(((Short) obj).intValue());
        } else if (obj instanceof Integer) {
            numValueOf = (Integer) obj;
        } else if (obj instanceof Long) {
            long jLongValue = ((Long) obj).longValue();
            numValueOf = (jLongValue < -2147483648L || jLongValue > 2147483647L) ? null : Integer.valueOf((int) jLongValue);
        } else {
            numValueOf = null;
        }
        ExperimentStatus experimentStatus = ExperimentStatus.CORRUPT;
        if (numValueOf == null) {
            // An absent key means uninitialised; a value of another type means corrupt.
            return ExperimentFactory.createFallback(obj == null ? ExperimentStatus.UNINITIALIZED : experimentStatus, true);
        }
        // A schema newer than 2 gets its own status and false as the second fallback argument,
        // unlike every other fallback here.
        if (numValueOf.intValue() > 2) {
            return ExperimentFactory.createFallback(ExperimentStatus.FUTURE_SCHEMA, false);
        }
        if (numValueOf.intValue() < 0) {
            return ExperimentFactory.createFallback(experimentStatus, true);
        }
        // Schema 0 needs only the enabled flag to be readable; its value is not carried over.
        if (numValueOf.intValue() == 0) {
            Boolean boolean3 = ExperimentFactory.toBoolean(obj2);
            if (boolean3 == null) {
                return ExperimentFactory.createFallback(experimentStatus, true);
            }
            return new PlaybackExperiment(ExperimentSettings.defaults(), ExperimentStatus.MIGRATED, true, true);
        }
        // Schema 1 needs all four flags to be readable, and it likewise discards them in favour of
        // defaults.
        if (numValueOf.intValue() == 1) {
            Boolean boolean4 = ExperimentFactory.toBoolean(obj2);
            Boolean boolean5 = ExperimentFactory.toBoolean(obj3);
            Boolean boolean6 = ExperimentFactory.toBoolean(obj4);
            Boolean boolean7 = ExperimentFactory.toBoolean(obj5);
            if (boolean4 == null || boolean5 == null || boolean6 == null || boolean7 == null) {
                return ExperimentFactory.createFallback(experimentStatus, true);
            }
            return new PlaybackExperiment(ExperimentSettings.defaults(), ExperimentStatus.MIGRATED, true, true);
        }
        // From here on the schema is exactly 2, and all four flags are required.
        Boolean boolean8 = ExperimentFactory.toBoolean(obj2);
        Boolean boolean9 = ExperimentFactory.toBoolean(obj3);
        Boolean boolean10 = ExperimentFactory.toBoolean(obj4);
        Boolean boolean11 = ExperimentFactory.toBoolean(obj5);
        if (boolean8 == null || boolean9 == null || boolean10 == null || boolean11 == null) {
            return ExperimentFactory.createFallback(experimentStatus, true);
        }
        return new PlaybackExperiment(new ExperimentSettings(boolean8.booleanValue(), boolean9.booleanValue(), boolean10.booleanValue(), boolean11.booleanValue()), ExperimentStatus.CURRENT, false, true);
    }

    public static void saveExperiment(ExperimentSettings settings) {
        // Writes schema 2 with all four flags so that the next load takes the schema 2 path;
        // apply() commits asynchronously.
        SharedPreferences.Editor editorEdit = DialogUtils.preferences().edit();
        editorEdit.putInt("playback_experiment_schema", 2);
        editorEdit.putBoolean("playback_experiment_enabled", settings.enabled);
        editorEdit.putBoolean("playback_experiment_exo", settings.exo);
        editorEdit.putBoolean("playback_experiment_mpv", settings.mpv);
        editorEdit.putBoolean("playback_experiment_ijk", settings.ijk);
        editorEdit.apply();
    }

    /**
     * Runs the command without a shell, reads all standard output line by line, waits for exit and
     * logs the exit code. The result drops only the final newline; an output of a single newline
     * stays as it is because the trim needs more than one character. Any exception yields an empty
     * string.
     */
    public static String runShellCommand(String command) {
        try {
            StringBuilder sb = new StringBuilder();
            Process processExec = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(processExec.getInputStream()));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line).append("\n");
            }
            TaggedLogger.forTag("ql3").log(3, "Shell command '%s' with exit code '%s'", command, processExec.waitFor());
            String strSb = sb.toString();
            return strSb.length() > 1 ? strSb.substring(0, strSb.length() - 1) : strSb;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the first 12 bytes of the SHA-256 digest of a fixed prefix followed by the value in
     * decimal, as 24 lowercase hex characters. A value of 0, or any failure, returns an empty
     * string.
     */
    public static String hashSeed(long value) {
        if (value == 0) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            StringBuilder sb = new StringBuilder().append("webhtv-exo-network-learning-v1:");
            String string;
            if (value == 0) {
                string = "0";
            } else if (value > 0) {
                string = Long.toString(value, 10);
            } else {
                // negative values are written as their unsigned decimal form
                char[] cArr = new char[64];
                // (value >>> 1) / 5 equals the unsigned value divided by 10, and value - 10 × j is
                // its last digit; the rest is written digit by digit from the right. E.g. -1
                // yields 18446744073709551615.
                long j = (value >>> 1) / 5;
                cArr[63] = Character.forDigit((int) (value - (10 * j)), 10);
                int i = 63;
                while (j > 0) {
                    i--;
                    cArr[i] = Character.forDigit((int) (j % 10), 10);
                    j /= 10;
                }
                string = new String(cArr, i, 64 - i);
            }
            byte[] bArrDigest = messageDigest.digest(sb.append(string).toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb2 = new StringBuilder(24);
            for (int i2 = 0; i2 < 12; i2++) {
                // Locale.US keeps the hex formatting fixed regardless of the device locale.
                sb2.append(String.format(Locale.US, "%02x", Integer.valueOf(bArrDigest[i2] & 255)));
            }
            return sb2.toString();
        } catch (Throwable unused) {
            return "";
        }
    }

    public static boolean isExperimentEnabled(ExperimentKey key) {
        // Goes through getExperiment, so the first call may load and persist the settings.
        return MediaUtils.getExperiment().settings.isFeatureOn(key);
    }

    public static boolean isMainLooperAvailable() {
        boolean z = false;
        try {
            // Reflection avoids linking against Looper. The result is false when the class or
            // method is missing, when the call fails, or when it returns null.
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", new Class[0]).invoke(null, (Object[]) null) != null) {
                z = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
        }
        return z;
    }

    /**
     * Sends a POST with the body and headers, follows up to 5 redirects of status 307 or 308, and
     * returns the whole response body with load statistics. Any other failure is wrapped in
     * MediaDrmCallbackException, which carries the first request and the bytes read so far.
     */
    public static HttpResponse fetchWithRedirects(DataSource dataSource, String str, byte[] bArr, Map map) throws MediaDrmCallbackException {
        StatsDataSource requestContext = new StatsDataSource(dataSource);
        Uri uri = Uri.parse(str);
        Checks.notNull(uri, "The uri must be set.");
        // HTTP method 2 is POST and flag 1 allows gzip; buildUpon later keeps the method, body and
        // headers when only the URI changes.
        DataSpec originalRequest = new DataSpec.Builder().setUri(uri).setHttpMethod(2).setHttpBody(bArr).setHttpRequestHeaders(map).setFlags(1).build();
        DataSpec httpRequestBuild = originalRequest;
        int redirectCount = 0;
        try {
            while (true) {
                DataSourceInputStream dataSpec = new DataSourceInputStream(requestContext, httpRequestBuild);
                try {
                    byte[] bArrLoadBytes = Util.toByteArray(dataSpec);
                    // The event records the original request rather than the redirected one, with
                    // a load duration of zero.
                    LoadEventInfo loadEvent = new LoadEventInfo(LoadEventInfo.getNewId(), originalRequest, requestContext.getLastOpenedUri(), requestContext.getLastResponseHeaders(), SystemClock.elapsedRealtime(), 0L, bArrLoadBytes.length);
                    ByteResponseBuilder responseBuilder = new ByteResponseBuilder(bArrLoadBytes);
                    responseBuilder.loadEvent = loadEvent;
                    return new HttpResponse(responseBuilder);
                } catch (HttpDataSource.InvalidResponseCodeException statusException) {
                    int responseCode = statusException.responseCode;
                    String redirectLocation = null;
                    // Only 307 and 308 are followed, since they keep the method and body, and the
                    // first Location value is used. After 5 redirects, or with no Location, the
                    // status error propagates.
                    if ((responseCode == 307 || responseCode == 308) && redirectCount < 5) {
                        Map headerFields = statusException.headerFields;
                        if (headerFields != null) {
                            List locations = (List) headerFields.get("Location");
                            if (locations != null && !locations.isEmpty()) {
                                redirectLocation = (String) locations.get(0);
                            }
                        }
                    }
                    if (redirectLocation == null) {
                        throw statusException;
                    }
                    redirectCount++;
                    DataSpec.Builder builder = httpRequestBuild.buildUpon();
                    builder.setUri(Uri.parse(redirectLocation));
                    httpRequestBuild = builder.build();
                } finally {
                    // Each attempt's stream is closed quietly, on the redirect path as well.
                    Util.closeQuietly(dataSpec);
                }
            }
        } catch (Exception exception) {
            throw new MediaDrmCallbackException(originalRequest, requestContext.getLastOpenedUri(), requestContext.getResponseHeaders(), requestContext.getBytesRead(), exception);
        }
    }

    /**
     * Builds a mobile client context with fixed device fields and a user agent that carries the
     * session's language tag, then prepares the client. The player request is posted with a random
     * 12-character t value and the video id in the query.
     */
    public static PlayerResponse requestVisionPlayer(Session session, SessionToken sessionToken, String str, String str2) throws MalformedURLException, UrlException, ParseException {
        ClientName clientNameB = new ClientName("VISIONOS", "1.02");
        ClientContext clientContext = new ClientContext(clientNameB, new ClientInfo(-1, "MOBILE", "Apple", "RealityDevice14,1", "visionOS", "25.6.0.23O471"), 25);
        Map headers = MediaUtils.buildHeaders("com.google.visionos.youtube/1.02(RealityDevice14,1; U; CPU visionOS 25_6_0 like Mac OS X; " + sessionToken.languageTag() + ")");
        clientNameB.contextToken = YoutubeRequests.prepareClient(clientContext, sessionToken, session, headers, "https://www.youtube.com/youtubei/v1/");
        JsonBody jsonBodyW = YoutubeRequests.newRequestBody(sessionToken, session, clientContext);
        MediaUtils.addVideoParams(jsonBodyW, str, str2);
        byte[] bytes = JsonUtils2.toJson((PlayerResponse) jsonBodyW.value).getBytes(StandardCharsets.UTF_8);
        String url = StringJoin.concat("https://youtubei.googleapis.com/youtubei/v1/player?prettyPrint=false&t=", JsonUtils2.randomString(12, YoutubeRequests.tokenChars), "&id=", str);
        return BaseInsetsController.parseObject(YoutubeRequests.readBody(BaseDecoder.client.post(url, headers, bytes, sessionToken)));
    }

    /**
     * Posts a player request as a desktop web client with a new session id; the field mask in the
     * query limits the response to microformat, the thumbnail list and the video id.
     */
    public static PlayerResponse requestWebPlayer(SessionToken sessionToken, Session session, String str) throws MalformedURLException, NetworkException {
        ClientName clientNameB = new ClientName("WEB", "2.20260120.01.00");
        ClientContext clientContext = new ClientContext(clientNameB, new ClientInfo(-1, "DESKTOP", null, null, null, null), 25);
        clientNameB.sessionId = YoutubeRequests.newSessionId();
        HashMap mapR = YoutubeRequests.defaultHeaders();
        clientNameB.contextToken = YoutubeRequests.prepareClient(clientContext, sessionToken, session, mapR, "https://www.youtube.com/youtubei/v1/");
        JsonBody jsonBodyW = YoutubeRequests.newRequestBody(sessionToken, session, clientContext);
        MediaUtils.addVideoParams(jsonBodyW, str, null);
        byte[] bytes = JsonUtils2.toJson((PlayerResponse) jsonBodyW.value).getBytes(StandardCharsets.UTF_8);
        return BaseInsetsController.parseObject(YoutubeRequests.readBody(BaseDecoder.client.post("https://www.youtube.com/youtubei/v1/player?prettyPrint=false&$fields=microformat,videoDetails.thumbnail.thumbnails,videoDetails.videoId", mapR, bytes, sessionToken)));
    }

    /**
     * Builds an unmodifiable map of two headers, each holding a one-element value list built by
     * ListUtils.toList: the given user agent and an API format version of 2.
     */
    public static Map buildHeaders(String str) {
        Object[] objArr = {str};
        ArrayList arrayList = new ArrayList<>(1);
        Object obj = objArr[0];
        List userAgentValues = ListUtils.toList(obj, arrayList, obj, arrayList);
        Object[] objArr2 = {"2"};
        ArrayList arrayList2 = new ArrayList<>(1);
        Object obj2 = objArr2[0];
        List versionValues = ListUtils.toList(obj2, arrayList2, obj2, arrayList2);
        Map.Entry[] entries = {new AbstractMap.SimpleEntry<>("User-Agent", userAgentValues),
                new AbstractMap.SimpleEntry<>("X-Goog-Api-Format-Version", versionValues)};
        HashMap headers = new HashMap<>(2);
        for (int i = 0; i < 2; i++) {
            Map.Entry entry = entries[i];
            Object key = entry.getKey();
            Objects.requireNonNull(key);
            Object value = entry.getValue();
            Objects.requireNonNull(value);
            if (headers.put(key, value) != null) {
                Errors.illegalArgument(StringConcat.prefixed(key, "duplicate key: "));
                return null;
            }
        }
        return Collections.unmodifiableMap(headers);
    }

    /**
     * Resolves attrResId against the platform Animation_Activity style and returns its resource
     * id, or -1 when it is unset; the TypedArray is recycled after the read.
     */
    public static int getResourceIdFromAttr(Context context, int attrResId) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrResId});
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, -1);
        typedArrayObtainStyledAttributes.recycle();
        return resourceId;
    }

    public static int getScaleSetting() {
        // The live-specific key wins; without it the general key applies, and 0 when neither is
        // set.
        return DialogUtils.getInt("scale_live", DialogUtils.getInt("scale", 0));
    }

    /**
     * Returns a packet's duration as its frame count times a per-frame length, both taken from the
     * first byte, with the second byte consulted only in the arbitrary-count case.
     */
    public static long getTocFrameDuration(byte b, byte b2) {
        long j;
        int i = b & 0xff;
        // The low two bits give the frame count: 0 means 1, 1 or 2 mean 2, and 3 takes the count
        // from the low 6 bits of the second byte.
        int i2 = b & 3;
        int i3 = 1;
        if (i2 != 0) {
            if (i2 == 1 || i2 == 2) {
                i3 = 2;
            } else {
                i3 = b2 & 63;
            }
        }
        // The top five bits select the frame length. Values of 16 and up give 2500 shifted left by
        // the low two bits, 12 to 15 give 10000 or 20000, and values below 12 give 10000 shifted
        // by the low two bits, except that 3 gives 60000. E.g. first byte 0x4B (config 9, code 3)
        // with second byte 3 gives 3 × 20000 = 60000.
        int i4 = i >> 3;
        int i5 = i4 & 3;
        if (i4 >= 16) {
            j = 2500 << i5;
        } else if (i4 >= 12) {
            j = 10000 << (i4 & 1);
        } else if (i5 == 3) {
            j = 60000;
        } else {
            j = 10000 << i5;
        }
        return ((long) i3) * j;
    }

    /**
     * Offers the exception to every registered handler. A handler that throws is reported to the
     * current thread's uncaught-exception handler, wrapped unless it rethrew the same exception.
     * The exception itself always reaches that handler at the end, with a CoroutineName built from
     * the context attached as suppressed when possible.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler coroutineExceptionHandler : (List<CoroutineExceptionHandler>) HandlerRegistry.handlers) {
            try {
                coroutineExceptionHandler.handleException(context, exception);
            } catch (Throwable th) {
                Throwable reported;
                if (exception == th) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", th);
                    ExceptionsKt.addSuppressed(reported, exception);
                }
                Thread threadCurrentThread = Thread.currentThread();
                threadCurrentThread.getUncaughtExceptionHandler().uncaughtException(threadCurrentThread, reported);
            }
        }
        try {
            ExceptionsKt.addSuppressed(exception, new CoroutineName(context));
        } catch (Throwable unused) {
        }
        Thread threadCurrentThread2 = Thread.currentThread();
        threadCurrentThread2.getUncaughtExceptionHandler().uncaughtException(threadCurrentThread2, exception);
    }

    /**
     * Signed bytes -128 to -65 are 0x80 to 0xBF, the UTF-8 continuation range. E.g. 0xBF (-65)
     * gives false, while 0xC0 (-64) and ASCII give true.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    public static final void fillWithDefaultValue(short[] values) {
        Arrays.fill(values, (short) 1024);
    }

    /**
     * Requires exactly 24 characters, each a digit or a lowercase a to f; uppercase hex and null
     * are rejected.
     */
    public static boolean isObjectId(String tok) {
        if (tok != null && tok.length() == 24) {
            for (int i = 0; i < tok.length(); i++) {
                char ch = tok.charAt(i);
                if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f')) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only on API 34, matches a NoSuchMethodError whose message names a constructor of
     * ResourceBusyException; any other error or API level gives false.
     */
    public static boolean isResourceBusyError(Throwable thr) {
        return Build.VERSION.SDK_INT == 34 && (thr instanceof NoSuchMethodError) && thr.getMessage() != null && thr.getMessage().contains("Landroid/media/ResourceBusyException;.<init>(");
    }

    public static boolean isLiveListStyle() {
        // Style 1 is the default, so an unset preference reads as true.
        return DialogUtils.getInt("live_list_style", 1) == 1;
    }

    /**
     * Same check as isResourceBusyError, for a NotProvisionedException constructor.
     */
    public static boolean isNotProvisionedError(Throwable thr) {
        return Build.VERSION.SDK_INT == 34 && (thr instanceof NoSuchMethodError) && thr.getMessage() != null && thr.getMessage().contains("Landroid/media/NotProvisionedException;.<init>(");
    }

    public static boolean isInvertedSetting() {
        return DialogUtils.getBoolean("invert", false);
    }

    public static void setIntegerIfSet(MediaFormat mediaFormat, String name, int i) {
        // A value of -1 marks an unset value and leaves the format's key untouched.
        if (i != -1) {
            mediaFormat.setInteger(name, i);
        }
    }

    /**
     * Computes a × b / c without overflowing: a is split into quotient and remainder by c, so the
     * result is q × b + r × b / c, rounded down and saturating at Long.MAX_VALUE. Any non-positive
     * argument gives 0. E.g. (10, 3, 4): q 2, r 2, 6 + 6/4 = 7.
     */
    public static long multiplyDivide(long a, long b, long c) {
        long result = 0L;
        if (a > 0 && b > 0 && c > 0) {
            long j2 = a / c;
            long j3 = a % c;
            long j4 = Long.MAX_VALUE / b;
            long whole = j2 > j4 ? Long.MAX_VALUE : j2 * b;
            long j5 = j3 > j4 ? Long.MAX_VALUE : (j3 * b) / c;
            if (whole >= Long.MAX_VALUE - j5) {
                return Long.MAX_VALUE;
            }
            result = whole + j5;
        }
        return result;
    }

    /**
     * Parses an HTML document (jsoup's HTML tree builder, empty base URI).
     */
    public static org.jsoup.nodes.Document parseDocument(String str) {
        return org.jsoup.Jsoup.parse(str);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable leaves without a checked-exception
        // declaration. The RuntimeException return type only lets callers write throw
        // sneakyThrow(x); no value is ever returned.
        throw (T) thrown;
    }

    /** Sets every LZMA probability to one half (1024 of 2048). */
    public static void resetProbabilities(short[] probs) {
        Arrays.fill(probs, (short) 1024);
    }
}
