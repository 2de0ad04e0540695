/*
 * Caps video quality for an EXO playback session by turning player events into constraint
 * decisions and pushing the resulting width, height, frame-rate and bitrate limit to the player.
 * Each listener callback updates the cached track, format or play state, then calls
 * reportAutomaticTrigger or reportDecodeFault. Those build a DecisionSnapshot from fresh
 * telemetry, evaluate it with VideoPolicy against lastState, and pass the result to apply. apply
 * stores the new state, calls applyLimit only when the result asks to apply now, logs, and
 * schedules or cancels retryTask from the result's delay. A change of session resets the cached
 * per-session fields, and once t sets released, triggers and fault reports do nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.SpiderDebug;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class AdaptiveConstraintController implements y6 {

    private static final String TAG = "exo-enhance";
    static final int DROPPED_FRAME_THRESHOLD = 24;
    static final int DROPPED_FRAME_FPS_THRESHOLD = 4;
    // Player playback states
    private static final int STATE_IDLE = 1;
    /**
     * Only state 3 combined with playing counts as automatic playback in buildDecision and in the
     * trigger log line.
     */
    private static final int STATE_READY = 3;

    public final tl0 player;
    public final Runnable retryTask;
    public final VideoProfile config;
    public final VideoLimit defaultLimit;
    public final List<VideoPolicy.Source> sources;
    public final TelemetrySink subscription;
    public final ScopeHandle scope;
    /**
     * Session of the last active snapshot seen; a different session resets every cached
     * per-session field below to its default.
     */
    public Session lastKey;
    public PlaybackState2 lastState;
    /**
     * Most recent evaluated result, read by s for its log line; null at the start of a session and
     * after the feature flag turns the controller off.
     */
    public ConstraintResult lastConstraint;
    public ConstraintMode lastMode;
    public Format lastVideoFormat;
    /**
     * Set from the last track summary: true when a selected video group has more than one track
     * and its c flag is set.
     */
    public boolean hasConstraint;
    public int selectedCount;
    public int availableCount;
    public int playbackState;
    public boolean playing;
    /**
     * Limit last pushed to the player, compared in applyLimit so that an equal limit is never sent
     * twice.
     */
    public VideoLimit appliedLimit;
    /**
     * Written by t and read at the start of each trigger; being volatile, the write is visible to
     * callbacks running on other threads.
     */
    public volatile boolean released;

    public AdaptiveConstraintController(tl0 player, VideoProfile config, List<VideoProfile.Target> targets) {
        this.player = player;
        this.config = config;
        this.defaultLimit = new VideoLimit(config.width, config.height, config.frameRate, config.audioBitrate);
        this.sources = targets.stream().map(target -> new VideoPolicy.Source(target.width(), target.height(), target.frameRate(), target.videoBitrate(), target.audioBitrate(), target.hdr())).toList();
        this.lastKey = Session.createDefault();
        this.lastState = VideoPolicy.initialState(defaultLimit);
        this.appliedLimit = defaultLimit;
        this.playbackState = STATE_IDLE;
        // Retries re-run the automatic evaluation at position 0 with the tag retry; apply posts or
        // cancels this same Runnable instance.
        this.retryTask = () -> reportAutomaticTrigger(0L, "retry");
        this.scope = ScopeFactory.instance.create(this::t);
        // The listener is registered on the shared Telemetry here and kept with it in
        // subscription, which t closes on release.
        Telemetry telemetry = Telemetry.instance;
        Logger2 listener = new Logger2(0);
        telemetry.listeners.add(listener);
        this.subscription = new TelemetrySink(telemetry, listener);
    }

    /**
     * Returns the current snapshot only for an active session whose config is EXO, and only when
     * the client agent reading is stale or itself reports EXO; otherwise null, which makes every
     * trigger a no-op.
     */
    public static MediaInfo findActiveSnapshot(long nowMs) {
        var snapshot = KeySource.instance.current();
        var activeSession = snapshot.session.isActive() && snapshot.session.config.equals(Config3.EXO);
        if (activeSession && (!snapshot.clientAgent.isFresh(nowMs) || snapshot.clientAgent.value == Mode.EXO)) return snapshot;
        return null;
    }

    @Override
    public void C(x6 eventTime, f55 tracks) {
        var snapshot = findActiveSnapshot(SystemClock.elapsedRealtime());
        // A new session discards the previous session's state and restores the default limit
        // before the new tracks are summarized.
        if (snapshot != null && !snapshot.session.equals(lastKey)) {
            lastKey = snapshot.session;
            lastState = VideoPolicy.initialState(defaultLimit);
            lastConstraint = null;
            lastMode = null;
            lastVideoFormat = null;
            hasConstraint = false;
            selectedCount = 0;
            availableCount = 0;
            applyLimit(defaultLimit);
        }
        var summary = summarizeTracks(tracks);
        hasConstraint = summary.adaptive;
        selectedCount = summary.selected;
        availableCount = summary.available;
        if (summary.format != null) lastVideoFormat = summary.format;
        reportAutomaticTrigger(eventTime.i, "tracks");
    }

    @Override
    public void D(pr3 player, zt2 events) {
        playbackState = player.h();
        playing = player.isPlaying();
        reportAutomaticTrigger(player.getCurrentPosition(), "events");
    }

    /**
     * Scans only video groups. available sums all their track counts, clamped at Integer.MAX_VALUE
     * instead of overflowing; selected is the largest track count of any group with a selected
     * track; format is the first selected track's format, with later groups overwriting earlier
     * ones. Null or empty input yields zeros, no format and not adaptive.
     */
    private TrackSummary summarizeTracks(f55 tracks) {
        if (tracks == null || tracks.a.isEmpty()) return new TrackSummary(0, 0, null, false);
        int available = 0, selected = 0;
        boolean adaptive = false;
        Format format = null;
        for (Object item : tracks.a) {
            var group = (e55) item;
            // only video track groups are counted
            if (group.b.c != 2) continue;
            int trackCount = group.a;
            if (available > Integer.MAX_VALUE - trackCount) available = Integer.MAX_VALUE;
            else available += trackCount;
            for (boolean trackSelected : group.e) {
                if (!trackSelected) continue;
                // E.g. groups of 3 and 5 tracks, each with one selection, give selected 5 and
                // available 8.
                selected = Math.max(selected, trackCount);
                adaptive |= trackCount > 1 && group.c;
                for (int j = 0; j < trackCount; j++) if (group.e[j]) { format = group.a(j); break; }
                // One selected track is enough to account for the group, so the scan over its
                // flags stops here.
                break;
            }
        }
        return new TrackSummary(selected, available, format, adaptive);
    }

    /**
     * Returns null when no active snapshot exists. Each input counts only while fresh; stale
     * values fall back to UNKNOWN or defaults and then neither clear nor constrain. The limit
     * starts unbounded and is narrowed with min for each active constraint, so the tightest cap
     * wins in every dimension.
     */
    public DecisionSnapshot buildDecision(long nowMs) {
        var info = findActiveSnapshot(nowMs);
        if (info == null) return null;
        if (!info.session.equals(lastKey)) {
            lastKey = info.session;
            lastState = VideoPolicy.initialState(defaultLimit);
            lastConstraint = null;
            lastMode = null;
            lastVideoFormat = null;
            hasConstraint = false;
            selectedCount = 0;
            availableCount = 0;
            applyLimit(defaultLimit);
        }
        // Negative times are clamped to zero for most freshness checks below, while the device
        // checks and the returned snapshot use the raw value.
        var now = Math.max(0L, nowMs);
        var netSnapshot = info.network;
        var limit = new VideoLimit(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        EnumSet<ConstraintReason> reasons = EnumSet.noneOf(ConstraintReason.class);
        // masks: 1 = thermal, 2 = network, 4 = decoder
        var knownMask = 0;
        // E.g. severe thermal plus a software decoder leaves knownMask and constrainedMask at 5
        // and the limit at the smaller of SEVERE_LIMIT and SOFTWARE_LIMIT per dimension.
        var constrainedMask = 0;
        var clearMask = 0;
        var hold = false;
        ThermalStatus thermalState;
        if (netSnapshot.thermal.isFresh(now)) {
            thermalState = (ThermalStatus) netSnapshot.thermal.value;
            knownMask = 1;
            // thermal states are ordered from no throttling up to critical
            switch (thermalState.ordinal()) {
                case 0:
                    clearMask = 1;
                    break;
                case 1:
                    // Moderate heat adds no cap; it only sets hold and records the reason.
                    hold = true;
                    reasons.add(ConstraintReason.THERMAL_MODERATE_HOLD);
                    break;
                case 2:
                    limit = limit.min(VideoPolicy.SEVERE_LIMIT);
                    constrainedMask = 1;
                    reasons.add(ConstraintReason.THERMAL_SEVERE);
                    break;
                case 3:
                    limit = limit.min(VideoPolicy.CRITICAL_LIMIT);
                    constrainedMask = 1;
                    reasons.add(ConstraintReason.THERMAL_CRITICAL);
                    break;
                default:
                    break;
            }
        } else {
            thermalState = ThermalStatus.UNKNOWN;
        }
        PowerMode powerState;
        if (netSnapshot.power.isFresh(now)) {
            powerState = (PowerMode) netSnapshot.power.value;
            // Power saving likewise only sets hold; it neither caps the limit nor sets any mask
            // bit.
            if (powerState == PowerMode.POWER_SAVE) {
                hold = true;
                reasons.add(ConstraintReason.POWER_SAVE_HOLD);
            }
        } else {
            powerState = PowerMode.UNKNOWN;
        }
        var codecSnapshot = info.timing.codecs;
        DecoderType decoderState;
        // The codec reading takes priority over the server agent's value; any known decoder sets
        // bit 4, constraining for software and clearing otherwise.
        if (codecSnapshot.decoder.isFresh(now)) {
            decoderState = (DecoderType) codecSnapshot.decoder.value;
        } else if (info.serverAgent.isFresh(now)) {
            decoderState = (DecoderType) info.serverAgent.value;
        } else {
            decoderState = DecoderType.UNKNOWN;
        }
        if (decoderState != DecoderType.UNKNOWN) {
            knownMask |= 4;
            if (decoderState == DecoderType.SOFTWARE) {
                limit = limit.min(VideoPolicy.SOFTWARE_LIMIT);
                constrainedMask |= 4;
                reasons.add(ConstraintReason.SOFTWARE_DECODER);
            } else {
                clearMask |= 4;
            }
        }
        var linkSnapshot = info.playback;
        var local = (AddressScope) (linkSnapshot.primaryScope.isFresh(now) ? linkSnapshot.primaryScope.value : AddressScope.UNKNOWN);
        var secondaryScope = (AddressScope) (linkSnapshot.secondaryScope.isFresh(now) ? linkSnapshot.secondaryScope.value : AddressScope.UNKNOWN);
        NetworkCostScope costScopeState;
        // A REMOTE or EXTERNAL_LOOPBACK reading on either scope makes the cost scope REMOTE;
        // otherwise a primary scope of LOCAL or LAN_PRIVATE gives LOCAL, and anything else, stale
        // readings included, gives UNKNOWN.
        if (local != AddressScope.REMOTE && local != AddressScope.EXTERNAL_LOOPBACK && secondaryScope != AddressScope.REMOTE && secondaryScope != AddressScope.EXTERNAL_LOOPBACK) {
            if (local == AddressScope.LOCAL || local == AddressScope.LAN_PRIVATE) {
                costScopeState = NetworkCostScope.LOCAL;
            } else {
                costScopeState = NetworkCostScope.UNKNOWN;
            }
        } else {
            costScopeState = NetworkCostScope.REMOTE;
        }
        var netCost = (NetworkCost) (netSnapshot.cost.isFresh(now) ? netSnapshot.cost.value : NetworkCost.UNKNOWN);
        var dataSaver = ((NetworkFlags) (netSnapshot.capabilities.isFresh(now) ? netSnapshot.capabilities.value : NetworkFlags.defaults())).dataSaver;
        // Checked in priority order: a local link clears the network bit even with data saver on,
        // metered cost constrains only when the scope is REMOTE rather than UNKNOWN, and an
        // unknown cost leaves the network bit unset.
        if (costScopeState == NetworkCostScope.LOCAL) {
            knownMask |= 2;
            clearMask |= 2;
        } else if (dataSaver == WhitelistState.ENABLED) {
            knownMask |= 2;
            constrainedMask |= 2;
            limit = limit.min(VideoPolicy.DATA_SAVING_LIMIT);
            reasons.add(ConstraintReason.DATA_SAVER);
        } else if (netCost == NetworkCost.ROAMING) {
            knownMask |= 2;
            constrainedMask |= 2;
            limit = limit.min(VideoPolicy.DATA_SAVING_LIMIT);
            reasons.add(ConstraintReason.ROAMING);
        } else if (netCost == NetworkCost.METERED && costScopeState == NetworkCostScope.REMOTE) {
            knownMask |= 2;
            constrainedMask |= 2;
            limit = limit.min(VideoPolicy.METERED_LIMIT);
            reasons.add(ConstraintReason.METERED_REMOTE);
        } else if (netCost == NetworkCost.UNMETERED) {
            knownMask |= 2;
            clearMask |= 2;
        }
        var networkInputs = new DecisionInputs(limit, knownMask, constrainedMask, clearMask, hold, thermalState, powerState, netCost, dataSaver, decoderState, costScopeState, new ArrayList<>(reasons));
        var auto = playbackState == STATE_READY && playing;
        VideoStats video;
        if (lastVideoFormat == null) video = new VideoStats(0, 0, 0, 0);
        else {
            var fps = lastVideoFormat.frameRate;
            // Finite positive rates are rounded, e.g. 29.97 becomes 30; zero, negative, NaN or
            // infinite rates become 0.
            var frameRate = fps > 0.0f && Float.isFinite(fps) ? Math.round(fps) : 0;
            var bitrate = Math.max(0, lastVideoFormat.bitrate);
            video = new VideoStats(lastVideoFormat.width, lastVideoFormat.height, frameRate, bitrate);
        }
        var deviceSnapshot = info.device;
        var container = ContainerType.UNKNOWN;
        if (deviceSnapshot.status.isFresh(nowMs)) container = (ContainerType) deviceSnapshot.status.value;
        var multiRenditionFile = false;
        if (deviceSnapshot.storage.isFresh(nowMs)) {
            Integer count = ((VariantInfo) deviceSnapshot.storage.value).count;
            if (count != null) multiRenditionFile = count > 1;
        }
        ConstraintScope c;
        // Adaptive tracks or a stored variant count above one take precedence over the container
        // type.
        if (hasConstraint || multiRenditionFile) c = ConstraintScope.ADAPTIVE_VARIANTS;
        else if (container == ContainerType.HLS || container == ContainerType.DASH) c = ConstraintScope.SEGMENTED_SINGLE;
        else if (container == ContainerType.PROGRESSIVE_HTTP) c = ConstraintScope.PROGRESSIVE_SINGLE;
        else if (container == ContainerType.UNKNOWN) c = ConstraintScope.UNKNOWN;
        else c = ConstraintScope.OTHER_SINGLE;
        return new DecisionSnapshot(defaultLimit, sources, networkInputs, auto, video, c, nowMs);
    }

    /**
     * Entry point for every non-fault trigger: evaluates with TriggerReason.NONE and passes zero
     * dropped frames and the error type none.
     */
    public void reportAutomaticTrigger(long positionMs, String triggerTag) {
        if (released) return;
        var now = SystemClock.elapsedRealtime();
        var decision = buildDecision(now);
        if (decision != null) {
            var evaluation = VideoPolicy.evaluate(lastState, decision, TriggerReason.NONE);
            apply(evaluation, triggerTag, positionMs, 0, 0L, "none");
        }
    }

    /**
     * With the feature flag off, cancels pending retries, resets the policy state and restores the
     * default limit, then returns without logging; the track and format caches are kept.
     */
    public void apply(ConstraintResult result, String triggerTag, long positionMs, int droppedFrameCount, long elapsedMs, String errorType) {
        var nextState = result.state;
        if (!MediaUtils.isEnabled(FeatureKey.EXO_VIDEO_CONSTRAINT)) {
            App.removeCallbacks(retryTask);
            lastState = VideoPolicy.initialState(defaultLimit);
            lastConstraint = null;
            lastMode = null;
            applyLimit(defaultLimit);
            return;
        }
        var decision = result.inputs;
        var mode = result.mode;
        var trigger = result.trigger;
        var changed = result.applyNow;
        // State is stored even when applyNow is false, so the next evaluation starts from it while
        // the player keeps its older limit.
        lastState = nextState;
        lastConstraint = result;
        if (changed) applyLimit(nextState.limit);
        // Logs only on a limit change, a fault trigger or a mode change, so repeated identical
        // evaluations stay silent.
        if (changed || trigger != TriggerReason.NONE || mode != lastMode) {
            lastMode = mode;
            SpiderDebug.log(TAG,
                    "automatic constraint trigger=%s action=%s mode=%s reasons=%s baseline=%s target=%s effective=%s adaptiveVideo=%s selectedVideoCandidates=%d availableVideoFormats=%d stable=%s thermal=%s power=%s networkCost=%s dataSaver=%s costScope=%s decode=%s fault=%s faultActive=%s faultStepped=%s droppedFrames=%d elapsedMs=%d errorType=%s position=%d",
                    triggerTag, mode.label, result.baseline.label, decision.summarize(), defaultLimit.describe(), result.target.describe(), nextState.limit.describe(), hasConstraint, selectedCount, availableCount, playbackState == STATE_READY && playing,
                    decision.thermal.name(), decision.power.value, decision.networkCost.name(), decision.dataSaver.label, decision.costScope.label, decision.decode.value,
                    trigger.label, result.faultActive, result.faultStepped, droppedFrameCount, elapsedMs, errorType, positionMs);
        }
        // A positive delay re-posts retryTask to re-evaluate later; zero or a negative delay
        // cancels any pending retry.
        if (result.delayMs > 0) App.post(retryTask, result.delayMs);
        else App.removeCallbacks(retryTask);
    }

    /**
     * Pushes only when the limit differs from appliedLimit. Width and height are each written into
     * two pairs of builder fields, and the rebuilt parameters go to player.p before appliedLimit
     * is updated.
     */
    public void applyLimit(VideoLimit limit) {
        if (limit.equals(appliedLimit)) return;
        var builder = new nl0(player.h());
        builder.a = limit.width;
        builder.b = limit.height;
        builder.i = limit.width;
        builder.j = limit.height;
        builder.l = true;
        builder.k = false;
        builder.d = limit.bitrate;
        builder.c = limit.frameRate;
        builder.J = true;
        builder.L = true;
        builder.K = true;
        builder.G = false;
        player.p(new ol0(builder));
        appliedLimit = limit;
    }

    /**
     * Same flow as reportAutomaticTrigger, but the fault trigger is passed to VideoPolicy and the
     * error type is sanitized, with a blank type becoming unknown.
     */
    public void reportDecodeFault(TriggerReason trigger, long positionMs, int droppedFrameCount, long elapsedMs, String errorType) {
        if (released) return;
        var now = SystemClock.elapsedRealtime();
        var decision = buildDecision(now);
        if (decision == null) return;
        var evaluation = VideoPolicy.evaluate(lastState, decision, trigger);
        var type = errorType.isBlank() ? "unknown" : stableIdentifier(errorType);
        apply(evaluation, "decode-fault", positionMs, droppedFrameCount, elapsedMs, type);
    }

    /**
     * Keeps a value only if it has at most 96 characters, all letters, digits, dots, underscores
     * or hyphens; e.g. IllegalStateException passes, while anything containing a space or a dollar
     * sign becomes unknown.
     */
    private static String stableIdentifier(String value) {
        if (value.length() > 96) return "unknown";
        for (var i = 0; i < value.length(); i++) {
            var c = value.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '.' && c != '_' && c != '-') return "unknown";
        }
        return value;
    }

    @Override
    public void k(x6 eventTime, boolean isPlaying) {
        playing = isPlaying;
        reportAutomaticTrigger(eventTime.i, "playing");
    }

    @Override
    public void n(x6 eventTime, int state) {
        playbackState = state;
        reportAutomaticTrigger(eventTime.i, "playback-state");
    }

    @Override
    public void q(x6 eventTime, Exception error) {
        // The exception's simple class name becomes the logged error type; an anonymous class has
        // an empty simple name, which reportDecodeFault turns into unknown.
        reportDecodeFault(TriggerReason.CODEC_ERROR, eventTime.i, 0, 0L, error.getClass().getSimpleName());
    }

    @Override
    public void s(x6 eventTime, Format format) {
        // Records the new format and re-evaluates, then logs how the selected format's bitrate
        // compares with the applied limit using BitrateScaler.resolve.
        var positionMs = eventTime.i;
        var now = SystemClock.elapsedRealtime();
        var snapshot = findActiveSnapshot(now);
        if (snapshot != null && !snapshot.session.equals(lastKey)) {
            lastKey = snapshot.session;
            lastState = VideoPolicy.initialState(defaultLimit);
            lastConstraint = null;
            lastMode = null;
            lastVideoFormat = null;
            hasConstraint = false;
            selectedCount = 0;
            availableCount = 0;
            applyLimit(defaultLimit);
        }
        lastVideoFormat = format;
        reportAutomaticTrigger(positionMs, "video-format");
        var constraint = lastConstraint;
        var limit = appliedLimit;
        var bitrate = format == null ? 0 : Math.max(0, format.bitrate);
        var estimate = BitrateScaler.resolve(limit.bitrate, bitrate);
        var mode = constraint == null ? "unknown" : constraint.baseline.label;
        var reasons = constraint == null ? "baseline" : constraint.inputs.summarize();
        var bitrateSource = "unknown";
        // Peak bitrate is preferred as the source label when both peak and average are positive.
        if (format.bitrate > 0) bitrateSource = "peak";
        else if (format.averageBitrate > 0) bitrateSource = "average";
        SpiderDebug.log(TAG,
                "automatic selected mode=%s reasons=%s baseline=%s effective=%s baselineNominalBitrate=%d selected=%dx%d@%.3f selectedBitrate=%d selectedBitrateSource=%s averageBitrate=%d peakBitrate=%d capStatus=%s exceedAllowed=true adaptiveVideo=%s selectedVideoCandidates=%d availableVideoFormats=%d position=%d",
                mode, reasons, defaultLimit.describe(), limit.describe(), config.bitrate, format.width, format.height, format.frameRate, estimate.nominalBitrate,
                bitrateSource, Math.max(0, format.averageBitrate), Math.max(0, format.bitrate), estimate.capStatus.label, hasConstraint, selectedCount, availableCount, positionMs);
    }

    @Override
    public void t() {
        // Sets released first so that triggers arriving during teardown return early, then cancels
        // retries and closes scope and subscription.
        released = true;
        App.removeCallbacks(retryTask);
        scope.close();
        subscription.close();
    }

    @Override
    public void v(int droppedFrames, long elapsedMs, x6 eventTime) {
        // Reports only when the window reaches 24 frames or at least 4 per second, computed in
        // long to avoid overflow. E.g. 10 frames in 2000 ms is 5 per second and reports, while 3
        // in 1000 ms does not. A non-positive elapsedMs compares the raw count with 4.
        if (droppedFrames < DROPPED_FRAME_THRESHOLD && (elapsedMs <= 0L ? droppedFrames : (int) (droppedFrames * 1000L / elapsedMs)) < DROPPED_FRAME_FPS_THRESHOLD) return;
        reportDecodeFault(TriggerReason.DROPPED_FRAMES, eventTime.i, droppedFrames, elapsedMs, "none");
    }
}
