/*
 * Runs one of four jobs on the main thread, chosen by taskKind: recovering from a startup timeout,
 * refreshing stats, evaluating network protection, or checking the session. The startup-timeout
 * path tries a fixed chain of fallbacks in order and reports a timeout error only when every one
 * declines. The network-protection path reads player and buffer-trend state and works out a
 * playback speed target through the controller's SlewController. It then publishes that decision
 * to PlayerController fields, applies any speed change, records a debug event and reschedules
 * itself. All of these paths read and write PlayerController state directly, so they rely on
 * running on the same thread as the controller.
 */
package unnamed;

import android.os.SystemClock;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.SpiderDebug;
import com.lanmo.android.lab.R;

import java.util.List;
import java.util.Locale;

/**
 * Runnable posted by {@link PlayerController}; the task kind selects between the startup timeout,
 * the periodic stats refresh, the network protection evaluation and the session check.
 */
public final class PlaybackTask2 implements Runnable {
    /**
     * Selects the job in run(): 0 is the startup timeout, 1 the periodic stats refresh, 2 the
     * network-protection evaluation, and any other value the session check.
     */
    public final int taskKind;
    /**
     * Controller whose player, renderer and guard state every branch reads and mutates.
     */
    public final PlayerController controller;

    public PlaybackTask2(PlayerController controller, int taskKind) {
        this.taskKind = taskKind;
        this.controller = controller;
    }

    /**
     * Each post runs exactly one branch and returns. Only the network and session branches
     * reschedule themselves, through the controller.
     */
    @Override
    public final void run() {
        switch (taskKind) {
            case 0: {
                PlayerController controller = this.controller;
                // Records the timeout stage before any recovery attempt. After that, each fallback
                // below is tried only when every earlier one has declined.
                controller.markStage(false, "timeout", SystemClock.elapsedRealtime(), true);
                // The controller's generic recovery gets the first chance. The renderer-specific
                // fallbacks run only when it returns false.
                if (!controller.tryRecover("timeout")) {
                    PlaybackLog playbackLog = controller.playbackLog;
                    Renderer2 renderer = controller.renderer;
                    boolean retried;
                    if (renderer instanceof HdrRenderer) {
                        HdrRenderer hdrRenderer = (HdrRenderer) renderer;
                        // The HDR10 retry applies only while the log holds no FIRST_FRAME event
                        // and the renderer reports both isProfile81() and canFallbackToHdr10(). A
                        // frame that has already been shown means the timeout is not caused by the
                        // missing first frame.
                        if (controller.player != null && hdrRenderer.isProfile81() && !playbackLog.has(PlaybackEvent.FIRST_FRAME) && hdrRenderer.canFallbackToHdr10()) {
                            // A negative position is clamped to 0 so that the retry log and the
                            // restart point never go below the start of the media.
                            long position = Math.max(0L, controller.player.getCurrentPosition());
                            String sessionId = playbackLog.sessionId();
                            PlaybackLog.log("mpv-dv", sessionId, "P8.1 produced no first frame before startup timeout; retry HDR10 position=%d", position);
                            retried = controller.retryHdr10("dv7-p81-first-frame-timeout", null);
                        } else {
                            retried = false;
                        }
                    } else {
                        retried = false;
                    }
                    if (!retried) {
                        boolean switchedToDirect = false;
                        // directFallbackTried limits the direct-output switch to one attempt per
                        // playback.
                        if (!controller.directFallbackTried) {
                            Renderer2 currentRenderer = controller.renderer;
                            if (currentRenderer instanceof HdrRenderer) {
                                HdrRenderer hdrRenderer = (HdrRenderer) currentRenderer;
                                if (hdrRenderer.isDirectOutput()) {
                                    VideoSize videoSize = hdrRenderer.getVideoSize();
                                    // Operator precedence groups this as (valid videoSize) ||
                                    // width > 0 || height > 0. Any known dimension, from either
                                    // the renderer or the controller, is enough to attempt the
                                    // switch.
                                    if (videoSize != null && videoSize.width > 0 && videoSize.height > 0 || controller.getVideoWidth() > 0 || controller.getVideoHeight() > 0) {
                                        switchedToDirect = controller.switchToDirect(hdrRenderer, "direct-first-frame-timeout");
                                    }
                                }
                            }
                        }
                        // Short-circuit evaluation calls tryAutoVulkan only when the direct switch
                        // did not happen. Its success also skips the ExoRenderer fallback and the
                        // error.
                        if (!switchedToDirect && !controller.tryAutoVulkan("auto-vulkan-first-frame-timeout")) {
                            Renderer2 currentRenderer = controller.renderer;
                            if (currentRenderer instanceof ExoRenderer) {
                                ExoRenderer exoRenderer = (ExoRenderer) currentRenderer;
                                if (controller.player != null && controller.mediaItem != null) {
                                    SessionState2 sessionState = exoRenderer.dvState.session;
                                    // The one-shot guard requires a live renderer, a current
                                    // source, and no HDR10 forcing yet. It also requires Dolby
                                    // Vision to be active or detected and no fallback already
                                    // pending, so a second timeout cannot schedule a second
                                    // fallback.
                                    if (exoRenderer.isDolbyVision() && !exoRenderer.released && exoRenderer.currentSource != null && !exoRenderer.dvState.hdr10Forced && (sessionState.dolbyVisionActive || exoRenderer.dvState.dolbyVisionDetected) && !exoRenderer.hdr10FallbackPending) {
                                        // These flags are set before anything else, which is what
                                        // makes the fallback one-shot. The source is kept so the
                                        // retry can rebuild from it.
                                        exoRenderer.hdr10FallbackPending = true;
                                        exoRenderer.fallbackSource = exoRenderer.currentSource;
                                        exoRenderer.dvState.hdr10Forced = true;
                                        PlaybackLog.log("exo-dv", exoRenderer.traceId(), "first-frame timeout; prepare one-shot HDR10 fallback");
                                        // The incremented generation is handed to FallbackTask
                                        // together with the state captured below.
                                        int generation = ++controller.fallbackGeneration;
                                        MediaItemHolder mediaItemHolder = controller.mediaItem;
                                        // Position, speed, decoding mode and play-when-ready are
                                        // read before stopPlayback(true) tears the player down.
                                        // After the stop, these values would no longer describe
                                        // the playback being retried.
                                        long position = Math.max(0L, controller.player.getCurrentPosition());
                                        float speed = controller.playbackSpeed;
                                        boolean softwareDecoding = controller.renderer.isSoftwareDecoding();
                                        boolean playWhenReady = controller.player.getPlayWhenReady();
                                        // Cancels the pending startup timeout post before
                                        // stopping, so it is not left queued while the fallback
                                        // waits its 1200 ms.
                                        App.removeCallbacks(controller.startupTimeout);
                                        controller.stopPlayback(true);
                                        // Play-when-ready is restored and prepared is cleared
                                        // after the stop, so the controller knows it must prepare
                                        // again before playing.
                                        controller.playWhenReady = playWhenReady;
                                        controller.prepared = false;
                                        if (SpiderDebug.isEnabled()) {
                                            SpiderDebug.log("exo-dv", "action=first-frame-timeout-fallback-scheduled delay=%d position=%d", 1200L, position);
                                        }
                                        // The rebuild is posted 1200 ms later instead of being run
                                        // inline. The return then skips the timeout error, because
                                        // a retry is still pending.
                                        App.post(new FallbackTask(controller, generation, mediaItemHolder, exoRenderer, position, playWhenReady, speed, softwareDecoding, 0), 1200L);
                                        return;
                                    }
                                }
                            }
                            // Reached only when no recovery, HDR10 retry, direct switch, Vulkan
                            // switch or one-shot fallback took the timeout.
                            controller.listener.onError(ResourceUtil.getString(R.string.error_play_timeout));
                        }
                    }
                }
                return;
            }
            case 1:
                // The periodic stats refresh. This branch does not reschedule itself.
                this.controller.refreshStats("periodic", true);
                return;
            case 2: {
                PlayerController controller = this.controller;
                // With no player the evaluation does nothing and does not reschedule.
                if (controller.player != null) {
                    // Both a network experiment object and the EXO_NETWORK_SPEED flag are needed.
                    // Otherwise protection is disabled with the reason "experiment-disabled".
                    if (controller.networkExperiment != null && MediaUtils.isEnabled(ExperimentKey.EXO_NETWORK_SPEED)) {
                        NamedToggle guard = controller.networkGuard();
                        boolean eligible = guard.enabled;
                        long now = SystemClock.elapsedRealtime();
                        // Playback state 3 is the value this code treats as ready. The same check
                        // is repeated before rescheduling.
                        boolean ready = controller.player.getPlaybackState() == 3;
                        boolean playing = controller.player.isPlaying();
                        boolean loading = controller.player.isLoading();
                        long buffered = Math.max(0L, controller.player.getBufferedDuration());
                        // The sample is recorded as active only when the guard is enabled, ready
                        // and playing. The trend snapshot is taken only after the sample is added.
                        controller.bufferTracker.record(now, buffered, eligible && ready && playing, loading);
                        BufferStats trend = controller.bufferTracker.snapshot();
                        NetworkStats networkStats = Config3.networkStats;
                        NetworkInfo networkInfo = Config3.networkInfo(controller.renderer.mediaSource());
                        boolean networkKnown;
                        // Network capacity counts as known only when several conditions all hold:
                        // a positive bandwidth estimate, a positive bitrate from a known source,
                        // confidence that is neither "low" nor "unknown", and a DIRECT_REMOTE_HTTP
                        // route.
                        if (networkStats.bandwidth > 0L) {
                            long bitrate = networkInfo.bitrate;
                            String confidence = networkInfo.confidence;
                            networkKnown = bitrate > 0L && !"unknown".equals(networkInfo.source) && !"low".equals(confidence) && !"unknown".equals(confidence)
                                    && controller.playbackRoute().type == RouteType.DIRECT_REMOTE_HTTP;
                        } else {
                            networkKnown = false;
                        }
                        // The bandwidth is discounted by 10% and capped at 2x. For example,
                        // 8,000,000 bps of bandwidth over a 6,000,000 bps bitrate gives 7.2e6 /
                        // 6e6 = 1.2. When capacity is unknown the value is a neutral 1.0.
                        float networkSupported = networkKnown ? Math.min(2.0f, networkStats.bandwidth * 0.9f / networkInfo.bitrate) : 1.0f;
                        boolean highLatency = controller.playbackRoute().highLatency;
                        int minBuffer = ExoConfig.minBufferMs();
                        long baseSafeBuffer = highLatency ? 25000L : 20000L;
                        // The safe buffer is the larger of 20 s (25 s on high latency) and the
                        // minimum buffer plus 10 s, capped at 45 s. For example, minBuffer 15000
                        // gives max(20000, 25000) = 25000, and minBuffer 50000 gives 60000, capped
                        // to 45000.
                        long safeBuffer = Math.min(45000L, Math.max(baseSafeBuffer, Math.max(0, minBuffer) + 10000L));
                        MediaPlayer mediaPlayer = controller.player;
                        float currentSpeed = mediaPlayer == null ? controller.playbackSpeed : mediaPlayer.getPlaybackParameters().speed;
                        PowerState previousState = controller.guardState;
                        ProtectionLevel previousTier = controller.guardTier;
                        SlewController slewController = controller.slewController;
                        boolean trendKnown = trend.isTrendKnown();
                        long slope = trend.slope;
                        long fastSlope = trend.fastSlope;
                        long slowSlope = trend.slowSlope;
                        long window = trend.window;
                        int rebufferCount = networkStats.rebufferCount;
                        // The configured speed floor comes from the floor mode, and the later
                        // minTarget never lets it go below 0.85.
                        float speedFloor = Clamp.of(ExoConfig.speedFloorMode()).floor;
                        EvaluationInput evaluationInput = new EvaluationInput(now, eligible, ready, playing, loading, buffered, trendKnown, slope, fastSlope, slowSlope, window, rebufferCount, currentSpeed, speedFloor, safeBuffer, networkKnown, networkSupported);
                        // The live speed is clamped to [0.25, 1.0] for all decisions. Throughout,
                        // any value below 0.9995 counts as already slowed.
                        float speed = Math.min(Math.max(currentSpeed, 0.25f), 1.0f);
                        float minTarget = Math.min(Math.max(speedFloor, 0.85f), 1.0f);
                        float rawTarget;
                        if (!trendKnown) {
                            rawTarget = speed;
                        } else {
                            // The slope is read as milliseconds of buffer gained per second, so
                            // slope / 1000 is the speed change that would balance the buffer. For
                            // example, speed 1.0 with slope -50 projects 0.95. That is then
                            // limited by networkSupported when known and clamped to [0, 2].
                            float projected = slope / 1000.0f + speed;
                            rawTarget = Math.min(Math.max(networkKnown ? Math.min(projected, networkSupported) : projected, 0.0f), 2.0f);
                        }
                        // The 0.003 margin keeps the target just under the sustainable rate. For
                        // example, rawTarget 0.95 gives supported 0.947, and target max(0.947,
                        // 0.85) = 0.947 when the floor is 0.8.
                        float supported = rawTarget - 0.003f;
                        float target = Math.min(Math.max(supported, minTarget), 1.0f);
                        long safe = Math.max(0L, safeBuffer);
                        // These are the times until the buffer drains to empty and to the safe
                        // level at the current slope. They feed the deadline checks below.
                        long timeToEmpty = SlewController.timeUntil(buffered, 0L, slope);
                        long timeToSafe = SlewController.timeUntil(buffered, safe, slope);
                        SlewTargets slewTargets = new SlewTargets(rawTarget, supported, target, safe, timeToEmpty, timeToSafe);
                        SlewDecision decision;
                        // When the guard is ineligible, every controller field is reset, with
                        // Long.MIN_VALUE meaning unset. A later eligible run therefore starts from
                        // NORMAL with no confirmation timers. The decision passes 1.0 as its speed
                        // and is marked changed only when the current speed is slowed.
                        if (!eligible) {
                            boolean slowed = speed < 0.9995f;
                            slewController.state = PowerState.NORMAL;
                            slewController.tier = ProtectionLevel.NONE;
                            slewController.riskSince = Long.MIN_VALUE;
                            slewController.recoverySince = Long.MIN_VALUE;
                            slewController.lastSlewAt = Long.MIN_VALUE;
                            slewController.lastRebufferCount = 0;
                            decision = SlewController.decide(slewController.state, slewController.tier, 1.0f, slowed, "ineligible", slewTargets, 0.0f, 0.0f);
                        } else {
                            int lastRebufferCount = slewController.lastRebufferCount;
                            boolean newRebuffer = rebufferCount > lastRebufferCount;
                            // The stored count only grows. A lower reading never counts as a new
                            // rebuffer until the count passes its earlier peak.
                            slewController.lastRebufferCount = Math.max(lastRebufferCount, rebufferCount);
                            if (ready && playing) {
                                // When the loader is idle, no more data is being fetched, so any
                                // pending risk timer is cleared. Recovery is then judged by buffer
                                // fullness instead of by the trend.
                                if (!loading) {
                                    slewController.riskSince = Long.MIN_VALUE;
                                    // For example, with safe 25000 the full-buffer threshold is
                                    // max(20000, round(21250)) = 21250 ms.
                                    long fullBuffer = Math.max(20000, Math.round(safe * 0.85f));
                                    if (!(speed >= 0.9995f) && buffered >= fullBuffer) {
                                        slewController.state = PowerState.RECOVERY;
                                        slewController.tier = SlewController.tierFor(speed);
                                        long recoverySince = slewController.recoverySince;
                                        if (recoverySince == Long.MIN_VALUE) {
                                            slewController.recoverySince = now;
                                            recoverySince = now;
                                        }
                                        // A slowed speed returns toward normal only after the
                                        // buffer has stayed full for 12 s continuously and the
                                        // slew cooldown has elapsed. Until then the speed is held.
                                        if (now - recoverySince >= 12000L && slewController.cooldownElapsed(now)) {
                                            decision = slewController.recover(evaluationInput, speed, slewTargets, "full-buffer");
                                        } else {
                                            decision = slewController.hold(speed, slewTargets, "full-buffer-confirming");
                                        }
                                    } else {
                                        // Not slowed, or the buffer is not yet full: the recovery
                                        // timer restarts, and the state reflects whether playback
                                        // is currently slowed.
                                        slewController.recoverySince = Long.MIN_VALUE;
                                        slewController.state = speed < 0.9995f ? PowerState.PROTECT : PowerState.NORMAL;
                                        slewController.tier = SlewController.tierFor(speed);
                                        decision = slewController.hold(speed, slewTargets, "loader-idle");
                                    }
                                } else if (trendKnown && (window >= 10000L || newRebuffer && window >= 5000L && buffered <= safe + 5000L)) {
                                    // The drain threshold is -2 ms/s once already slowed and -15
                                    // ms/s at normal speed. The risk also has to be close: within
                                    // 20 s above safe, or reaching safe within 240 s.
                                    if (slope <= (speed < 0.9995f ? -2L : -15L) && (buffered <= safe + 20000L || timeToSafe <= 240000L)) {
                                        ProtectionLevel tier = ProtectionLevel.LIGHT;
                                        slewController.recoverySince = Long.MIN_VALUE;
                                        ProtectionLevel desiredTier = target < 0.9695f ? ProtectionLevel.DEEP : ProtectionLevel.LIGHT;
                                        boolean sustainedDrain = fastSlope <= -15L && slowSlope <= -15L;
                                        // The deadline counts as near unless three things all
                                        // hold: more than 120 s to safe, more than 5 s above safe,
                                        // and no new rebuffer.
                                        boolean nearDeadline = !(timeToSafe > 120000L && buffered > safe + 5000L && !newRebuffer);
                                        boolean alreadyDeep = slewController.tier == ProtectionLevel.DEEP || speed < 0.9695f;
                                        String reason;
                                        // Deep protection is only entered directly when the drain is sustained and the deadline is near.
                                        if (desiredTier == ProtectionLevel.DEEP && !alreadyDeep && (!sustainedDrain || !nearDeadline)) {
                                            // Instead of going deep, the target is limited to 0.97
                                            // and the tier stays LIGHT. The reason records whether
                                            // the drain was not sustained or the deadline was not
                                            // near.
                                            target = Math.max(target, 0.97f);
                                            if (!sustainedDrain) {
                                                reason = "deep-confidence-building";
                                            } else {
                                                reason = "light-protection-first";
                                            }
                                        } else {
                                            reason = "sustained-risk";
                                            tier = desiredTier;
                                        }
                                        slewController.state = PowerState.WARNING;
                                        slewController.tier = tier;
                                        long confirmWindow = 10000L;
                                        // Confirmation takes 10 s normally. It shortens to 3 s
                                        // when safe is under 30 s away or the buffer is already at
                                        // or below safe.
                                        if (timeToSafe <= 30000L || buffered <= safe) {
                                            confirmWindow = 3000L;
                                        }
                                        long riskSince = slewController.riskSince;
                                        if (riskSince == Long.MIN_VALUE) {
                                            // A fresh rebuffer counts as an already confirmed risk.
                                            if (newRebuffer) {
                                                // Backdating by the full window makes now -
                                                // riskSince equal to confirmWindow. The check below
                                                // then passes on this same run.
                                                riskSince = now - confirmWindow;
                                            } else {
                                                riskSince = now;
                                            }
                                            slewController.riskSince = riskSince;
                                        }
                                        if (now - riskSince < confirmWindow) {
                                            // While the risk is still being confirmed, the current
                                            // speed is kept and no change is flagged.
                                            decision = SlewController.decide(PowerState.WARNING, tier, speed, false, "risk-confirming", slewTargets.withTarget(target), 0.0f, 0.0f);
                                        } else if (target >= speed - 0.001f) {
                                            slewController.state = speed < 0.9995f ? PowerState.PROTECT : PowerState.WARNING;
                                            ProtectionLevel settledTier = slewController.tier = SlewController.tierFor(speed);
                                            decision = SlewController.decide(slewController.state, settledTier, speed, false, "within-deadband", slewTargets.withTarget(target), 0.0f, 0.0f);
                                        } else {
                                            float gap = Math.max(0.0f, speed - target);
                                            long slewTime;
                                            // Long.MAX_VALUE from timeUntil means no deadline, so
                                            // no slew is required. A deadline within 5 s makes the
                                            // required slew infinite, and therefore infeasible.
                                            if (timeToSafe == Long.MAX_VALUE) {
                                                slewTime = Long.MAX_VALUE;
                                            } else {
                                                slewTime = Math.max(0L, timeToSafe - 5000L);
                                            }
                                            float requiredSlew;
                                            if (slewTime == Long.MAX_VALUE) {
                                                requiredSlew = 0.0f;
                                            } else if (slewTime <= 0L) {
                                                requiredSlew = Float.POSITIVE_INFINITY;
                                            } else {
                                                // For example, gap 0.03 with timeToSafe 60000 gives
                                                // slewTime 55000 and requiredSlew 30 / 55000 ≈
                                                // 0.000545 per second.
                                                requiredSlew = gap * 1000.0f / slewTime;
                                            }
                                            float maxSlew;
                                            // The slew cap is 0.01/s close to the deadline,
                                            // 0.006/s for DEEP, and 0.003/s otherwise. Feasibility
                                            // allows 0.0005 of slack above the cap.
                                            if (timeToSafe <= 30000L) {
                                                maxSlew = 0.01f;
                                            } else if (tier == ProtectionLevel.DEEP) {
                                                maxSlew = 0.006f;
                                            } else {
                                                maxSlew = 0.003f;
                                            }
                                            boolean feasible = requiredSlew <= 0.0005f + maxSlew;
                                            long lastSlewAt = slewController.lastSlewAt;
                                            long sinceLastSlew;
                                            // The first slew assumes a 1 s interval. Later
                                            // intervals are clamped to 1–2000 ms so that a long
                                            // pause cannot produce a large jump.
                                            if (lastSlewAt == Long.MIN_VALUE) {
                                                sinceLastSlew = 1000L;
                                            } else {
                                                sinceLastSlew = Math.max(1L, Math.min(2000L, now - lastSlewAt));
                                            }
                                            // The rate aims for at least 20% of the gap per second
                                            // but never more than the cap. The step is at least
                                            // 0.001 and never more than the gap. For example, gap
                                            // 0.03 gives rate min(0.003, max(0.000545, 0.006)) =
                                            // 0.003 and step 0.003.
                                            float slewRate = Math.min(maxSlew, Math.max(requiredSlew, 0.2f * gap));
                                            float interval = sinceLastSlew;
                                            float step = Math.min(gap, Math.max(0.001f, slewRate * interval / 1000.0f));
                                            float appliedSlew = step * 1000.0f / interval;
                                            // An infeasible deadline only renames the reason. The
                                            // step stays limited by maxSlew.
                                            if (!feasible) {
                                                reason = "deadline-emergency-rescue";
                                            }
                                            if (!slewController.cooldownElapsed(now)) {
                                                decision = SlewController.decide(slewController.state, slewController.tier, speed, false, reason + "-cooldown", slewTargets.withTarget(target), requiredSlew, 0.0f);
                                            } else {
                                                // The result is rounded to three decimals and never
                                                // goes below the target. For example, max(0.97, 1.0
                                                // - 0.003) gives 0.997.
                                                float nextSpeed = Math.round(Math.max(target, speed - step) * 1000.0f) / 1000.0f;
                                                // Drops that round to less than 0.001 are treated as
                                                // no change and leave lastSlewAt untouched.
                                                if (speed - nextSpeed < 0.001f) {
                                                    decision = SlewController.decide(slewController.state, slewController.tier, speed, false, reason + "-deadband", slewTargets.withTarget(target), requiredSlew, 0.0f);
                                                } else {
                                                    // lastSlewAt is stamped only on an applied step, so
                                                    // the interval above measures time between real
                                                    // speed changes.
                                                    slewController.lastSlewAt = now;
                                                    PowerState protect = slewController.state = PowerState.PROTECT;
                                                    slewController.tier = tier;
                                                    decision = SlewController.decide(protect, tier, nextSpeed, true, reason, slewTargets.withTarget(target), requiredSlew, appliedSlew);
                                                }
                                            }
                                        }
                                    } else {
                                        // The drain is no longer a risk, so the confirmation timer
                                        // is cleared. What happens next depends on whether
                                        // playback is already slowed.
                                        slewController.riskSince = Long.MIN_VALUE;
                                        if (speed < 0.9995f) {
                                            slewController.state = PowerState.PROTECT;
                                            slewController.tier = SlewController.tierFor(speed);
                                            long recoveryBuffer = Math.max(15000, Math.round(safe * 0.65f));
                                            // Recovery needs three things: rawTarget at least
                                            // max(0.998, speed + 0.03), a non-negative slope, and
                                            // a buffer of at least max(15 s, 65% of safe). For
                                            // example, speed 0.95 with safe 25000 needs rawTarget
                                            // ≥ 0.998 and buffered ≥ 16250.
                                            if (rawTarget >= Math.max(0.998f, 0.03f + speed) && slope >= 0L && buffered >= recoveryBuffer) {
                                                slewController.state = PowerState.RECOVERY;
                                                long recoverySince = slewController.recoverySince;
                                                if (recoverySince == Long.MIN_VALUE) {
                                                    slewController.recoverySince = now;
                                                    recoverySince = now;
                                                }
                                                // Capacity recovery confirms for 8 s, shorter than
                                                // the 12 s full-buffer path, and also waits for the
                                                // cooldown.
                                                if (now - recoverySince >= 8000L && slewController.cooldownElapsed(now)) {
                                                    decision = slewController.recover(evaluationInput, speed, slewTargets, "capacity-recovered");
                                                } else {
                                                    decision = slewController.hold(speed, slewTargets, "recovery-confirming");
                                                }
                                            } else {
                                                slewController.recoverySince = Long.MIN_VALUE;
                                                decision = slewController.hold(speed, slewTargets, "protected-stable");
                                            }
                                        } else {
                                            slewController.recoverySince = Long.MIN_VALUE;
                                            slewController.state = PowerState.NORMAL;
                                            slewController.tier = ProtectionLevel.NONE;
                                            decision = slewController.hold(speed, slewTargets, "healthy");
                                        }
                                    }
                                } else {
                                    // The trend is not yet trusted. A new rebuffer still raises
                                    // the state to WARNING, but the speed is held.
                                    if (newRebuffer) {
                                        slewController.state = PowerState.WARNING;
                                    } else {
                                        slewController.state = speed < 0.9995f ? PowerState.PROTECT : PowerState.NORMAL;
                                    }
                                    slewController.tier = SlewController.tierFor(speed);
                                    decision = slewController.hold(speed, slewTargets, "trend-warmup");
                                }
                            } else {
                                // Not ready or not playing. The speed is held, and the risk and
                                // recovery timers keep their values.
                                decision = slewController.hold(speed, slewTargets, "inactive");
                            }
                        }
                        Locale locale = Locale.US;
                        MediaPlayer reportingPlayer = controller.player;
                        float reportedSpeed = reportingPlayer == null ? controller.playbackSpeed : reportingPlayer.getPlaybackParameters().speed;
                        // The live speed is read again from the player for the log, so it may
                        // differ from the clamped speed used in the decision.
                        PlayerController.logGuard(String.format(locale, "evaluate eligible=%s ready=%s playing=%s loading=%s buffered=%d safe=%d trendKnown=%s slope=%d fast=%d slow=%d window=%d rebuffer=%d current=%.3f networkKnown=%s networkSupported=%.3f decision=%s tier=%s reason=%s changed=%s target=%.3f supported=%.3f raw=%.3f calculated=%.3f tte=%d ttr=%d requiredSlew=%.4f appliedSlew=%.4f feasible=%s",
                                eligible, ready, playing, loading, buffered, safeBuffer, trend.isTrendKnown(), trend.slope, trend.fastSlope, trend.slowSlope, trend.window, networkStats.rebufferCount, reportedSpeed, networkKnown, networkSupported,
                                decision.state, decision.tier, decision.reason, decision.changed, decision.target, decision.supported, decision.rawTarget, decision.calculatedTarget, decision.timeToEmpty, decision.timeToSafe, decision.requiredSlew, decision.appliedSlew, Boolean.TRUE));
                        // The decision is published to the controller before applySpeed, which
                        // receives guardTarget as the new speed.
                        controller.guardState = decision.state;
                        controller.guardTier = decision.tier;
                        controller.guardReason = decision.reason;
                        controller.guardTarget = decision.target;
                        controller.guardSupported = decision.supported;
                        controller.mediaBitrate = networkInfo.bitrate;
                        if (decision.changed) {
                            controller.applySpeed("guard-" + decision.reason, controller.guardTarget);
                        }
                        // APPLIED means the speed changed. HELD means the guard was active and
                        // kept the speed. SUPPRESSED covers all other cases, and its outcome takes
                        // the guard's own reason.
                        ChangeState changeState;
                        if (decision.changed) {
                            changeState = ChangeState.APPLIED;
                        } else if (eligible && ready && playing) {
                            changeState = ChangeState.HELD;
                        } else {
                            changeState = ChangeState.SUPPRESSED;
                        }
                        String previousStateName = previousState.name().toLowerCase(locale);
                        String decidedStateName = decision.state.name().toLowerCase(locale);
                        String currentStateName = controller.guardState.name().toLowerCase(locale);
                        String decisionReason = decision.reason;
                        String outcome = changeState == ChangeState.SUPPRESSED ? guard.reason : changeState == ChangeState.HELD ? "no-change" : "none";
                        DebugField eligibleField = DebugField.ofBoolean("eligible", eligible, DataSource.PLAYER_MANAGER, Confidence.HIGH);
                        DebugField readyField = DebugField.ofBoolean("ready", ready, DataSource.PLAYER_CALLBACK, Confidence.HIGH);
                        DebugField playingField = DebugField.ofBoolean("playing", playing, DataSource.PLAYER_CALLBACK, Confidence.HIGH);
                        DebugField loadingField = DebugField.ofBoolean("loading", loading, DataSource.PLAYER_CALLBACK, Confidence.HIGH);
                        DebugField bufferedField = DebugField.ofLong("buffered_ms", buffered, DataSource.PLAYER_CALLBACK, Confidence.HIGH);
                        DebugField safeBufferField = DebugField.ofLong("safe_buffer_ms", safeBuffer, DataSource.PLAYER_MANAGER, Confidence.HIGH);
                        DebugField bandwidthField;
                        // Bandwidth is recorded only when capacity was judged known. Otherwise the
                        // field is marked absent instead of showing an untrusted value.
                        if (networkKnown) {
                            bandwidthField = DebugField.ofLong("bandwidth_bps", networkStats.bandwidth, DataSource.ESTIMATOR, Confidence.MEDIUM);
                        } else {
                            bandwidthField = DebugField.absent("bandwidth_bps");
                        }
                        long mediaBitrate = networkInfo.bitrate;
                        DebugField mediaBitrateField;
                        if (mediaBitrate > 0L) {
                            Confidence bitrateConfidence = Confidence.UNKNOWN;
                            // The bitrate confidence string maps onto Confidence. Any other string
                            // leaves UNKNOWN.
                            switch (networkInfo.confidence) {
                                case "medium":
                                    bitrateConfidence = Confidence.MEDIUM;
                                    break;
                                case "low":
                                    bitrateConfidence = Confidence.LOW;
                                    break;
                                case "high":
                                    bitrateConfidence = Confidence.HIGH;
                                    break;
                                default:
                                    break;
                            }
                            mediaBitrateField = DebugField.ofLong("media_bitrate_bps", mediaBitrate, DataSource.ESTIMATOR, bitrateConfidence);
                        } else {
                            mediaBitrateField = DebugField.absent("media_bitrate_bps");
                        }
                        DebugField rebufferField = DebugField.ofLong("rebuffer_count", networkStats.rebufferCount, DataSource.PLAYER_CALLBACK, Confidence.HIGH);
                        DebugField slopeField = trend.isTrendKnown() ? DebugField.ofLong("buffer_slope_msps", trend.slope, DataSource.ESTIMATOR, Confidence.MEDIUM) : DebugField.absent("buffer_slope_msps");
                        double currentSpeedValue = currentSpeed;
                        DebugField currentSpeedField;
                        // Non-finite speeds are recorded as absent, so the field never shows a
                        // formatted NaN or infinity.
                        if (!Double.isFinite(currentSpeedValue)) {
                            currentSpeedField = DebugField.absent("current_speed");
                        } else {
                            currentSpeedField = new DebugField("current_speed", String.format(locale, "%.3f", currentSpeedValue), DataSource.PLAYER_CALLBACK, Confidence.HIGH);
                        }
                        double targetSpeedValue = decision.target;
                        DebugField targetSpeedField;
                        if (!Double.isFinite(targetSpeedValue)) {
                            targetSpeedField = DebugField.absent("target_speed");
                        } else {
                            targetSpeedField = new DebugField("target_speed", String.format(locale, "%.3f", targetSpeedValue), DataSource.PLAYER_MANAGER, Confidence.HIGH);
                        }
                        List<DebugField> fields = List.of(eligibleField, readyField, playingField, loadingField, bufferedField, safeBufferField, bandwidthField, mediaBitrateField, rebufferField, slopeField, currentSpeedField, targetSpeedField);
                        controller.eventLog.append(controller.session, new NetworkProtectionEvent(EventCategory.NETWORK_PROTECTION, changeState, previousStateName, decidedStateName, currentStateName, decisionReason, outcome, fields), now);
                        // The detailed log is written only when the speed changed or the guard's
                        // state or tier moved since the start of this run.
                        if (decision.changed || previousState != controller.guardState || previousTier != controller.guardTier) {
                            String sessionId = controller.playbackLog.sessionId();
                            PlaybackLog.log("exo-network-protection", sessionId, "state=%s tier=%s reason=%s speed=%.3f supported=%.3f rawTarget=%.3f target=%.3f floor=%.2f buffered=%d safe=%d tte=%d ttr=%d requiredSlew=%.4f appliedSlew=%.4f feasible=%s loading=%s slope=%d fast=%d slow=%d window=%d rebuffer=%d networkKnown=%s networkSupported=%.3f route=%s",
                                    controller.guardState, controller.guardTier, controller.guardReason, controller.guardTarget, decision.supported, decision.rawTarget, decision.calculatedTarget,
                                    Clamp.of(ExoConfig.speedFloorMode()).floor, controller.player.getBufferedDuration(), decision.safeBuffer, decision.timeToEmpty, decision.timeToSafe, decision.requiredSlew, decision.appliedSlew,
                                    Boolean.TRUE, controller.player.isLoading(), trend.slope, trend.fastSlope, trend.slowSlope, trend.window, networkStats.rebufferCount, networkKnown, networkSupported, controller.playbackRoute().type);
                        }
                        // The task reschedules itself only while eligible, ready and playing.
                        // Otherwise this evaluation chain stops here.
                        if (eligible && controller.player.getPlaybackState() == 3 && controller.player.isPlaying()) {
                            long delay;
                            // By ordinal, states 0 and 4 are re-evaluated after 5 s and states 1–3
                            // every second. Any other ordinal throws.
                            switch (controller.guardState.ordinal()) {
                                case 0:
                                case 4:
                                    delay = 5000L;
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    delay = 1000L;
                                    break;
                                default:
                                    throw new RuntimeException(null, null);
                            }
                            controller.scheduleGuard(delay);
                        }
                    } else {
                        controller.disableNetworkProtection("experiment-disabled");
                    }
                }
                return;
            }
            default: {
                PlayerController controller = this.controller;
                // The session is refreshed, and the next check scheduled, only while it is active.
                // An inactive session ends this repeating check.
                if (controller.session.isActive()) {
                    controller.refreshSession();
                    controller.scheduleSessionCheck();
                }
                return;
            }
        }
    }
}
