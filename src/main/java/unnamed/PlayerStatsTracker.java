/*
 * Tracks one playback attempt, identified by a Session key, for a SettingsPresenter host: the
 * media description, the decoder kind in use, timing and count baselines, and lifecycle flags.
 * resetState wipes everything for a new key, reset refills the baselines from a BufferConfig2, and
 * createSession derives a MediaSpec from the source. The build methods turn the baselines and a
 * config into CameraOptions and LimitSnapshot figures, emitFirstFrame commits a first-frame record
 * to the host's DecodeStore, and endSession reports a pending session. resetFor, clearIfMatches,
 * endSession and snapshot are synchronized on this; the other methods are not.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class PlayerStatsTracker {
    public MediaSpec pendingSession;
    public DecoderKind pendingType;
    public MediaSpec session;
    /**
     * In the time and baseline fields -1 means unset, and the build methods report -1 or 0 for
     * such a figure.
     */
    public long startMs = -1;
    public long endMs = -1;
    public long accumulatedMs = 0;
    public boolean prepared = false;
    public int baseCount = 0;
    public long seekMs = -1;
    public long prevStamp = -1;
    public long elapsedMs = -1;
    public int maxDroppedFrames = 0;
    public int renderCount = 0;
    public boolean enabled = false;
    public boolean started = false;
    public boolean active = false;
    public boolean firstFrameRendered = false;
    public boolean hasError = false;
    public boolean released = false;
    public boolean ended = false;
    /**
     * Never null: resetState replaces a null session with Session.empty().
     */
    public Session key = Session.empty();
    public DecoderKind mode = DecoderKind.IJK_HARD;
    public BufferConfig2 config = BufferConfig2.empty();
    /**
     * The three mode sets are cleared together by resetState; snapshot exposes a copy of
     * pendingModes only.
     */
    public final EnumSet<DecoderKind> pendingModes = EnumSet.noneOf(DecoderKind.class);
    public final EnumSet<DecoderKind> usedModes = EnumSet.noneOf(DecoderKind.class);
    public final EnumSet<DecoderKind> failedModes = EnumSet.noneOf(DecoderKind.class);
    public final SettingsPresenter host;

    public PlayerStatsTracker(SettingsPresenter host) {
        this.host = host;
    }

    // Ratio of f to f2 in thousandths, clamped to [0, 10000]; -1 for invalid input.
    public static int computePerMille(float f, float f2) {
        if (Float.isFinite(f) && Float.isFinite(f2) && f > 0.0f && f2 > 0.0f) {
            // E.g. f 30 and f2 60 give 500, and f 100 with f2 1 gives 100000, clamped to 10000;
            // zero, negative, NaN or infinite inputs give -1.
            double d = (double) f / f2 * 1000.0d;
            if (!Double.isFinite(d)) {
                return -1;
            }
            return (int) Math.max(0L, Math.min(10000L, Math.round(d)));
        }
        return -1;
    }

    /**
     * Starts a new measurement while keeping key, session, mode, mode sets, enabled and
     * renderCount. baseCount, prevStamp and elapsedMs take the config's current values, so
     * buildStats on the same config gives 0 for each of those figures.
     */
    public final void reset(BufferConfig2 bufferConfig2) {
        this.config = bufferConfig2;
        this.startMs = -1L;
        this.endMs = -1L;
        this.accumulatedMs = 0L;
        this.prepared = false;
        this.baseCount = bufferConfig2.minCount;
        // seekMs becomes a baseline only when flagD is set; -1 turns off the delay figure in
        // buildEvent.
        this.seekMs = bufferConfig2.flagD ? bufferConfig2.minDelay : -1L;
        this.prevStamp = bufferConfig2.maxDelay;
        this.elapsedMs = bufferConfig2.timeout;
        this.maxDroppedFrames = 0;
        this.started = false;
        this.active = false;
        this.firstFrameRendered = false;
        this.hasError = false;
        this.released = false;
        this.ended = false;
    }

    public final synchronized void resetFor(Session session) {
        resetState(session);
    }

    /**
     * Does nothing when a session already exists or the spec has no source. It stores null when
     * the profile id has no text or the built spec is not valid, and a null session lets a later
     * call try again.
     */
    public final void createSession(PlaybackSpec baseSpec) {
        if (this.session == null) {
            SourceSpec source = baseSpec.source;
            if (source != null) {
                String profileId = ((PlayerProfile) this.host.profile).id;
                MediaSpec mediaSpec;
                if (ViewFinder.hasText(profileId)) {
                    String codec = source.codec;
                    String label = source.label.trim().toLowerCase(Locale.US);
                    String codecKey = "";
                    // Labels that are too long or contain separators are dropped.
                    if (label.length() > 96 || label.indexOf('|') >= 0 || label.indexOf('\n') >= 0) {
                        label = "";
                    }
                    // codecKey stays empty when codec is empty or all whitespace; otherwise it is
                    // the fixed prefix plus the trimmed, lowercased codec, e.g. " H264 " becomes
                    // the prefix followed by "h264".
                    int length = codec.length();
                    int codePoint;
                    for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                        codePoint = codec.codePointAt(i);
                        if (!Character.isWhitespace(codePoint)) {
                            codecKey = ViewFinder.concat("webhtv-ijk-runtime-codec-v1:", codec.trim().toLowerCase(Locale.US));
                            break;
                        }
                    }
                    mediaSpec = new MediaSpec(profileId, source.uri, source.mimeType, label, codecKey, source.width, source.height, source.bitrate, source.frameRate, source.sampleRate, source.channels, source.profile, source.level, source.colorSpace, source.hdr, source.rotation, source.container);
                    if (!mediaSpec.isValid()) {
                        mediaSpec = null;
                    }
                } else {
                    mediaSpec = null;
                }
                this.session = mediaSpec;
            }
        }
    }

    /**
     * Wipes state only when the given session is the current valid key; the key then becomes
     * Session.empty().
     */
    public final synchronized void clearIfMatches(Session session) {
        if (!isCurrentKey(session)) {
            return;
        }
        resetState(Session.empty());
    }

    public final CameraOptions buildEvent(PlaybackSpec spec, BufferConfig2 bufferConfig2, long j) {
        boolean hasMinDelay = bufferConfig2.flagD;
        long start = this.startMs;
        // Elapsed time counts only once a start is set and j is not before it; otherwise it is 0.
        long j2 = start >= 0 && j >= start ? this.accumulatedMs : 0L;
        long seek;
        long j3;
        // E.g. seekMs 200 and minDelay 500 give 300, floored at 0; without flagD or a baseline the
        // delay is 0 and its flag is false.
        if (hasMinDelay && (seek = this.seekMs) >= 0) {
            j3 = Math.max(0L, bufferConfig2.minDelay - seek);
        } else {
            j3 = 0;
        }
        return new CameraOptions(this.mode, bufferConfig2.enabled, this.active, j2, Math.max(0, bufferConfig2.minCount - this.baseCount), spec.hasFrameRate, spec.frameRate, bufferConfig2.flagA, bufferConfig2.rate, bufferConfig2.flagB, bufferConfig2.volume, bufferConfig2.flagC, bufferConfig2.maxCount, hasMinDelay && this.seekMs >= 0, j3);
    }

    public final boolean isCurrentKey(Session session) {
        // A null or invalid session never matches.
        return session != null && session.isValid() && session.equals(this.key);
    }

    public final boolean isActiveFor(Session key) {
        return this.enabled && isCurrentKey(key);
    }

    public final void updateMaxDropped(LimitSnapshot limitSnapshot) {
        // Keeps the highest count seen, which rebaseStats later subtracts.
        this.maxDroppedFrames = Math.max(this.maxDroppedFrames, limitSnapshot.count);
    }

    /**
     * The ratio is volume over the spec's frame rate when the spec has one; otherwise it is volume
     * over the config rate when the current mode uses frame rate and flagA is set. Both paths need
     * flagB, and every other case gives -1.
     */
    public final LimitSnapshot buildRenderStats(PlaybackSpec spec, BufferConfig2 bufferConfig2) {
        int i;
        float f = bufferConfig2.volume;
        boolean z = bufferConfig2.flagB;
        if (spec.hasFrameRate && z) {
            i = computePerMille(f, spec.frameRate);
        } else if (this.mode.usesFrameRate && bufferConfig2.flagA && z) {
            i = computePerMille(f, bufferConfig2.rate);
        } else {
            i = -1;
        }
        return buildStats(bufferConfig2, i);
    }

    public final LimitSnapshot buildStats(BufferConfig2 bufferConfig2, int i) {
        int max;
        long max2;
        long max4;
        Object limitSnapshot = LimitSnapshot.EMPTY;
        // Each difference is the config's value minus the baseline taken by reset, floored at 0,
        // or -1 when either value is negative; e.g. maxDelay 900 with prevStamp 400 gives 500, and
        // prevStamp -1 gives -1. maxCount is passed through as it is when flagC is set, else -1.
        int max3 = Math.max(0, bufferConfig2.minCount - this.baseCount);
        if (bufferConfig2.flagC) {
            max = bufferConfig2.maxCount;
        } else {
            max = -1;
        }
        long j = this.prevStamp;
        long j2 = bufferConfig2.maxDelay;
        if (j >= 0 && j2 >= 0) {
            max2 = Math.max(0L, j2 - j);
        } else {
            max2 = -1;
        }
        long j3 = this.elapsedMs;
        long j4 = bufferConfig2.timeout;
        if (j3 >= 0 && j4 >= 0) {
            max4 = Math.max(0L, j4 - j3);
        } else {
            max4 = -1;
        }
        return new LimitSnapshot(max3, max, i, max2, max4);
    }

    public final LimitSnapshot rebaseStats(LimitSnapshot limitSnapshot) {
        // E.g. count 7 with maxDroppedFrames 3 gives 4 and count 2 gives 0; the other four fields
        // are copied unchanged.
        return new LimitSnapshot(Math.max(0, limitSnapshot.count - this.maxDroppedFrames), limitSnapshot.maxCount, limitSnapshot.remainingCount, limitSnapshot.maxBytes, limitSnapshot.remainingBytes);
    }

    /**
     * Acts only for the current key while enabled. It reports with code 3 only when both the
     * pending spec and its type are set, then clears them and marks the session ended whether a
     * report was made or not.
     */
    public final synchronized void endSession(Session session, long j) {
        if (!isActiveFor(session)) {
            return;
        }
        MediaSpec mediaSpec = this.pendingSession;
        if (mediaSpec != null) {
            DecoderKind pending = this.pendingType;
            if (pending != null) {
                this.host.report(mediaSpec, pending, 3, j);
            }
        }
        this.pendingSession = null;
        this.pendingType = null;
        this.ended = true;
    }

    /**
     * Needs active, no earlier first frame, a session and j > 0; in any other case it returns
     * false without touching the store.
     */
    public final boolean emitFirstFrame(long j) {
        if (this.active && !this.firstFrameRendered) {
            MediaSpec mediaSpec = this.session;
            if (mediaSpec != null) {
                long j2 = 0L;
                if (j > 0) {
                    DecodeStore store = (DecodeStore) this.host.store;
                    DecoderKind mode = this.mode;
                    CommitResult commitDecodeResult;
                    // The accept check, expiry, pruning, lookup and commit all hold the store's
                    // lock, so no other code synchronized on the store runs between reading the
                    // entry and committing its successor.
                    synchronized (store) {
                        if (!DecodeStore.accepts(mediaSpec, mode, j)) {
                            commitDecodeResult = new CommitResult(false, null);
                        } else {
                            store.expire(j);
                            store.prune(j);
                            DecodeStats stats = (DecodeStats) store.entries.get(new DecodeKey(mediaSpec, mode));
                            int p = DecodeStore.normalize(stats != null ? stats.score : 0);
                            int i = stats != null ? stats.hits : 0;
                            int i2 = stats != null ? stats.misses : 0;
                            int i3 = stats != null ? stats.errors : 0;
                            if (stats != null) {
                                j2 = stats.totalMs;
                            }
                            int i4 = stats != null ? stats.firstCode : -1;
                            int i5 = stats != null ? stats.lastCode : -1;
                            long j3 = stats != null ? stats.firstAtMs : -1L;
                            long j4 = stats != null ? stats.lastAtMs : -1L;
                            int i6 = stats != null ? stats.skips : 0;
                            int i7 = stats != null ? stats.stalls : 0;
                            DecodeReason reason = stats != null ? stats.reason : DecodeReason.NONE;
                            // The new record carries over every counter of an existing entry for
                            // this spec and mode, or 0 and -1 defaults when there is none, with 1
                            // as its first field and j as its time.
                            commitDecodeResult = store.commit(new DecodeStats(1, mediaSpec, mode, p, i, i2, i3, j2, i4, i5, j3, j4, i6, i7, reason, j));
                        }
                    }
                    SettingsPresenter.log("first-frame", mediaSpec, mode, commitDecodeResult.entry);
                    // The flag becomes true only when the commit returned an entry, so a rejected
                    // commit leaves a later call free to try again.
                    boolean z = commitDecodeResult.entry != null;
                    this.firstFrameRendered = z;
                    return z;
                }
            }
        }
        return false;
    }

    /**
     * Unlike reset, it also replaces the key, clears the session, pending data, mode sets,
     * renderCount and enabled, sets config to BufferConfig2.empty() and mode to IJK_HARD.
     */
    public final void resetState(Session session) {
        this.key = session == null ? Session.empty() : session;
        this.session = null;
        this.pendingSession = null;
        this.mode = DecoderKind.IJK_HARD;
        this.pendingType = null;
        this.config = BufferConfig2.empty();
        this.pendingModes.clear();
        this.usedModes.clear();
        this.failedModes.clear();
        this.startMs = -1L;
        this.endMs = -1L;
        this.accumulatedMs = 0L;
        this.prepared = false;
        this.baseCount = 0;
        this.seekMs = -1L;
        this.prevStamp = -1L;
        this.elapsedMs = -1L;
        this.maxDroppedFrames = 0;
        this.renderCount = 0;
        this.enabled = false;
        this.started = false;
        this.active = false;
        this.firstFrameRendered = false;
        this.hasError = false;
        this.released = false;
        this.ended = false;
    }

    public final synchronized StatsSnapshot snapshot() {
        Session session = this.key;
        boolean z = this.enabled;
        DecoderKind currentMode = this.mode;
        Collection pending = this.pendingModes;
        // pendingModes is copied into a new read-only set under the lock, so later changes to the
        // tracker do not show in the snapshot.
        HashSet set = new HashSet<>(pending.size());
        for (Object o : pending) {
            Objects.requireNonNull(o);
            set.add(o);
        }
        Set unmodifiableSet = Collections.unmodifiableSet(set);
        return new StatsSnapshot(session, z, currentMode, unmodifiableSet, ViewFinder.describe(this.session), this.renderCount, this.started, this.active, this.hasError, this.ended, this.pendingType != null);
    }
}
