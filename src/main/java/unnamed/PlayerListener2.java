/*
 * Turns player callbacks into updates on one shared PlayerController: playback-state changes,
 * track, timeline and size changes, first frames, errors, seeks, play/pause and cues. Most
 * handlers change controller fields and then call publishState, refreshOverlay or updateLayout so
 * listeners see the result. The state handler settles pending adaptive-variant switches in the
 * controller's VariantStateMachine and counts startup and rebuffer stalls in its BufferTracker.
 * The error handler tries an ordered chain of recoveries and returns at the first that takes; only
 * after all of them decline is the error classified, reported and the session finished. Shared
 * guard objects are locked on themselves and checked against controller.session before they are
 * changed.
 */
package unnamed;

import android.os.SystemClock;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Track;
import com.tornerix.android.tv.service.PlaybackService;
import com.github.catvod.crawler.DebugLogStore;
import com.github.catvod.crawler.SpiderDebug;
import com.lanmo.android.lab.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps no state of its own; every effect lands on the controller given at construction.
 */
public final class PlayerListener2 implements PlayerEventListener {
    public final PlayerController controller;

    public PlayerListener2(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Any state other than 1 (labelled idle in the buffer log below) cancels callbacks posted
        // under controller.context and marks the controller active.
        if (playbackState != 1) App.removeCallbacks(controller.context);
        if (SpiderDebug.isEnabled())
            SpiderDebug.log("player", "state=%s spec=%s", PlayerController.stateName(playbackState), controller.describeSpec());
        controller.updateActive(playbackState != 1);
        PlaybackLog log = controller.playbackLog;
        // State 3 is ready: this branch may release the shutter, opens the ready gate, settles
        // variant switches and resets per-load LUT and decode-switch flags.
        if (playbackState == 3) {
            boolean anchorZero = TimeUtils.getMode() == 0;
            boolean evaluated = controller.evaluated;
            boolean stateReady = playbackState == 3;
            boolean mediaReady = controller.isPlaybackReady();
            int videoWidth = controller.videoWidth();
            int videoHeight = controller.videoHeight();
            // The shutter is released from the ready state only in time mode 0, before evaluation,
            // with media ready and a non-zero video size; a 0x0 size at ready skips the release.
            if (anchorZero && !evaluated && stateReady && mediaReady && videoWidth > 0 && videoHeight > 0) {
                controller.shutterReleased = true;
                controller.service.listeners.forEach(PlayerEventEvent::onShutterReleased);
                PlaybackEvent firstFrameEvent = PlaybackEvent.FIRST_FRAME;
                // Guarded so that repeated ready transitions neither re-mark nor re-time the first
                // frame from this path.
                if (!log.hasMarked(firstFrameEvent)) {
                    log.mark(firstFrameEvent, "source=mpv-playback-restart-direct player=" + controller.playerId);
                    controller.setFirstFrameTime(SystemClock.elapsedRealtime());
                }
                PlaybackLog.log("mpv-output", log.id(), "auto shutter release reason=direct-playback-restart size=%dx%d evaluated=%s",
                        controller.videoWidth(), controller.videoHeight(), controller.evaluated);
            }
            // The gate opens only when it matches the current session, so a gate left from another
            // session stays closed.
            synchronized (controller.readyGate) {
                if (controller.readyGate.matches(controller.session)) {
                    controller.readyGate.ready = true;
                }
            }
            long now = SystemClock.elapsedRealtime();
            // Settlement runs only for managed adaptive sessions. Under the machine's lock, a
            // machine bound to another session, or one with nothing pending, yields an empty
            // EVIDENCE_INCOMPLETE result that is not reported.
            if (controller.isVariantManaged() && controller.session.isAdaptive()) {
                VariantStateMachine machine = controller.stateMachine;
                VariantResult result;
                synchronized (machine) {
                    if (!machine.matches(controller.session)) {
                        result = new VariantResult(false, false, "", HoldReason.EVIDENCE_INCOMPLETE);
                    } else {
                        // Clamped to zero so the cooldown deadline below never starts before zero.
                        long readyAt = Math.max(0L, now);
                        machine.readySeen = true;
                        PendingVariant pending = machine.pending;
                        if (pending == null) {
                            // With nothing pending, an active machine returns to ACTIVE.
                            if (machine.active) {
                                machine.state = VariantState.ACTIVE;
                            }
                            result = new VariantResult(false, false, "", HoldReason.EVIDENCE_INCOMPLETE);
                        } else {
                            // All pending fields and evidence are cleared before the outcome is
                            // chosen, so a second ready event for the same switch finds pending
                            // null and reports nothing.
                            machine.pending = null;
                            machine.pendingStart = -1L;
                            machine.pendingVariant = -1;
                            machine.pendingPosition = -1L;
                            machine.pendingDeadline = -1L;
                            machine.clearEvidence();
                            // A confirmed downgrade and a confirmed rollback use different cooldowns
                            if (pending.action == ExpiryMode.DOWNGRADE) {
                                machine.downgradeCount = VariantStateMachine.increment(machine.downgradeCount);
                                // Example: readyAt 100000 gives cooldownUntil 130000 after a
                                // downgrade; the same moment after a rollback gives 160000.
                                machine.cooldownUntil = readyAt + 30000L;
                                machine.state = VariantState.COOLDOWN;
                                result = new VariantResult(true, false, pending.targetVariant, HoldReason.RELOAD_CONFIRMED);
                            } else {
                                machine.rollbackCount = VariantStateMachine.increment(machine.rollbackCount);
                                machine.cooldownUntil = readyAt + 60000L;
                                machine.state = VariantState.COOLDOWN;
                                result = new VariantResult(false, true, pending.previousVariant, HoldReason.ROLLBACK_CONFIRMED);
                            }
                        }
                    }
                }
                // The snapshot is read after the lock is released; when it shows ExpiryMode.NONE
                // the reloadPending flag drops, so later buffering is no longer excluded as a
                // managed reload.
                VariantSnapshot snapshot = controller.stateMachine.snapshot();
                if (snapshot.expiryMode == ExpiryMode.NONE) {
                    controller.reloadPending = false;
                }
                // Only a confirmed downgrade or rollback is reported, as an APPLIED event carrying
                // counters from the snapshot; the readback count is added only when the renderer
                // is an HdrRenderer.
                if (result.reloaded || result.rolledBack) {
                    HoldDecision decision = snapshot.lastDecision;
                    ArrayList<DebugField> fields = new ArrayList<>();
                    fields.add(DebugField.of("reload_attempts", snapshot.reloadAttempts, FieldSource.PLAYER_MANAGER, FieldPriority.HIGH));
                    fields.add(DebugField.of("successful_downgrades", snapshot.successfulDowngrades, FieldSource.PLAYER_MANAGER, FieldPriority.HIGH));
                    fields.add(DebugField.of("rollback_count", snapshot.rollbackCount, FieldSource.PLAYER_MANAGER, FieldPriority.HIGH));
                    fields.add(DebugField.of("failed_actions", snapshot.failedActions, FieldSource.PLAYER_MANAGER, FieldPriority.HIGH));
                    if (controller.renderer instanceof HdrRenderer) {
                        fields.add(DebugField.of("native_readbacks", ((HdrRenderer) controller.renderer).nativeStats().readbackCount(),
                                FieldSource.NATIVE_RUNTIME, FieldPriority.HIGH));
                    }
                    // From and to labels come from the machine's last decision, the applied label
                    // from the result variant.
                    controller.reporter.report(controller.session, new NetworkProtectionEvent(EventCategory.MPV_HLS_VARIANT,
                            ChangeState.APPLIED,
                            PlayerController.variantLabel(decision.fromVariant),
                            PlayerController.variantLabel(decision.toVariant),
                            PlayerController.variantLabel(result.variant),
                            result.reason.label, "none", fields), now);
                }
            }
            // An outcome is recorded only when one is waiting; READY is then marked for this
            // player.
            if (controller.hasPendingOutcome()) controller.recordOutcome(true, "ready", SystemClock.elapsedRealtime(), true);
            controller.playbackLog.mark(PlaybackEvent.READY, "player=" + controller.playerId);
            // Tracks are applied with the ready flag set, using the renderer's current tracks.
            controller.applyTracks(true, controller.renderer.currentTracks());
            // Reaching ready closes the window for the one-shot decode switch in onPlayerError and
            // resets LUT confirmation, including the error count that drives the LUT fallback
            // there.
            controller.allowDecodeSwitch = false;
            controller.lutPending = false;
            controller.lutConfirmed = false;
            controller.lutErrorCount = 0;
            controller.refreshOverlay();
            // The watchdog restarts with no delay.
            controller.scheduleWatchdog(0L);
        } else if (playbackState == 2) {
            // Buffering cancels the start task and records a buffering hold reason rather than
            // holding the monitor.
            App.removeCallbacks(controller.startTask);
            controller.holdReason = "buffering-hold";
        } else if (playbackState == 4) {
            // State 4 holds the monitor as ended; every other state holds it as inactive.
            controller.holdMonitor("ended");
        } else {
            controller.holdMonitor("inactive");
        }
        BufferTracker buffer = controller.bufferTracker;
        // Buffer accounting needs a live player. A primary player's buffering entry shortly after
        // a user seek is logged and left untracked, so buffer.buffering stays false and the
        // matching exit yields no END event.
        if (controller.player != null) {
            // Buffering right after a user seek is not counted as a rebuffer
            if (controller.isPrimary() && playbackState == 2 && !buffer.buffering
                    && SeekTracker.INSTANCE.isRecentSeek(SeekTracker.lastSeekTime(), SystemClock.elapsedRealtime())) {
                PlaybackLog.log("playback-buffer", log.id(), "event=excluded phase=seek outcome=user-action");
            } else if ((controller.reloadPending || controller.ijkReloading) && playbackState == 2 && !buffer.buffering) {
                // Tag choice: reloadPending gives the variant tag, else a decoder override gives
                // ijk-decode, else no realtime config gives ijk-buffer, else ijk-realtime.
                PlaybackLog.log(controller.reloadPending ? "mpv-hls-variant"
                                : controller.decoderOverride != null ? "ijk-decode"
                                : controller.realtimeConfig == null ? "ijk-buffer" : "ijk-realtime",
                        log.id(), "action=managed-reload-buffering result=excluded-from-rebuffer");
            } else {
                // A stall counts as a rebuffer once a first frame or playable audio was marked;
                // before that it is a startup stall.
                boolean started = log.hasMarked(PlaybackEvent.FIRST_FRAME) || log.hasMarked(PlaybackEvent.AUDIO_PLAYABLE);
                boolean buffering = playbackState == 2;
                long now = Math.max(0L, SystemClock.elapsedRealtime());
                long position;
                // Each player query is wrapped so a throwing player still yields a log line, with
                // zero or false in place of the value.
                try {
                    position = Math.max(0L, controller.player.getCurrentPosition());
                } catch (Throwable e) {
                    position = 0L;
                }
                long forward;
                try {
                    forward = Math.max(0L, controller.player.bufferedAhead());
                } catch (Throwable e) {
                    forward = 0L;
                }
                boolean loading = false;
                try {
                    loading = controller.player.isLoading();
                } catch (Throwable ignored) {
                }
                BufferEvent event;
                // Only transitions make events: entering buffering makes START, leaving it makes
                // END with a duration, and a repeated state makes none.
                if (buffering) {
                    if (!buffer.buffering) {
                        buffer.buffering = true;
                        BufferPhase phase = started ? BufferPhase.REBUFFER : BufferPhase.STARTUP;
                        buffer.phase = phase;
                        buffer.startTime = now;
                        if (phase == BufferPhase.REBUFFER) {
                            // Only rebuffers raise the count; startup stalls leave it unchanged.
                            buffer.rebufferCount++;
                        }
                        event = new BufferEvent(BufferEventType.START, phase, 0L, buffer.rebufferCount,
                                buffer.totalRebufferMs, position, forward, loading, playbackState);
                    } else {
                        event = null;
                    }
                } else if (buffer.buffering) {
                    // Example: entering at 10000 and leaving at 12500 gives 2500 ms, added to
                    // totalRebufferMs only for a REBUFFER phase.
                    long duration = Math.max(0L, now - buffer.startTime);
                    BufferPhase phase = buffer.phase;
                    if (phase == BufferPhase.REBUFFER) {
                        buffer.totalRebufferMs += duration;
                    }
                    event = new BufferEvent(BufferEventType.END, phase, duration, buffer.rebufferCount,
                            buffer.totalRebufferMs, position, forward, loading, playbackState);
                    // Fields are cleared so the next entry starts a fresh measurement.
                    buffer.buffering = false;
                    buffer.phase = null;
                    buffer.startTime = 0L;
                } else {
                    event = null;
                }
                if (event != null) {
                    int state = event.state;
                    // START always shows "-"; END names the new state: 1 idle, 3 ready, 4 ended,
                    // anything else left-buffering.
                    String outcome = event.type == BufferEventType.START ? "-"
                            : state != 1 ? state != 3 ? state != 4 ? "left-buffering" : "ended" : "ready" : "idle";
                    PlaybackLog.log("playback-buffer", log.id(),
                            "event=%s phase=%s outcome=%s duration=%dms count=%d total=%dms position=%d forward=%d state=%s loading=%s",
                            event.type.label, event.phase.label, outcome, event.duration, event.count, event.totalMs,
                            event.position, event.forward, PlayerController.stateName(state), event.loading);
                }
            }
        }
        // State is published after every update above, whatever the branch.
        controller.publishState();
        // Ended cancels the end task and finishes the session; any other state resumes the
        // monitor.
        if (playbackState == 4) {
            App.removeCallbacks(controller.endTask);
            controller.finishSession(SystemClock.elapsedRealtime(), "ended");
        } else {
            controller.resumeMonitor();
        }
    }

    @Override
    public void onTracksChanged(TrackGroups trackGroups) {
        // The counter saturates at Long.MAX_VALUE instead of wrapping.
        if (controller.trackChangeCount < Long.MAX_VALUE) {
            controller.trackChangeCount = controller.trackChangeCount + 1L;
        }
        controller.updateActive(false);
        if (controller.isPrimary()) controller.scheduleWatchdog(0L);
        // Runs once per load on the first non-empty groups: marks TRACKS with counts by type (2
        // video, 1 audio, 3 text, as labelled), restores saved selections, applies renderer
        // defaults, refreshes the expiry policy and notifies listeners. The error paths that
        // rebuild the player clear tracksReported so this runs again.
        if (!trackGroups.groups.isEmpty() && !controller.tracksReported) {
            PlaybackLog log = controller.playbackLog;
            String summary = "video=" + trackGroups.countOfType(2) + " audio=" + trackGroups.countOfType(1) +
                    " text=" + trackGroups.countOfType(3) + " groups=" + trackGroups.groups.size();
            log.mark(PlaybackEvent.TRACKS, summary);
            List<Track> tracks = Track.find(controller.trackKey());
            // Saved selections are restored before the HdrRenderer defaults are applied.
            if (tracks != null && !tracks.isEmpty()) controller.renderer.restoreTracks(tracks);
            if (controller.renderer instanceof HdrRenderer) ((HdrRenderer) controller.renderer).applyTrackDefaults();
            PlaybackService service = controller.service;
            ExpiryPolicy tl = service.expiryPolicy;
            if (tl != null) tl.refresh(service.sessionState, true);
            service.listeners.forEach(PlayerEventEvent::onMetadataReceived);
            controller.tracksReported = true;
        }
        // Runs on every change: when saved tracks hold no selected subtitle, the renderer picks a
        // default unless a saved type-3 track is marked disabled, so a subtitle turned off stays
        // off.
        if (controller.renderer instanceof HdrRenderer) {
            HdrRenderer hdrRenderer = (HdrRenderer) controller.renderer;
            List<Track> tracks = Track.find(controller.trackKey());
            if (PlayerController.selectedSubtitle(tracks) == null) {
                boolean disabledSubtitle = false;
                if (tracks != null && !tracks.isEmpty()) {
                    for (Track t : tracks) {
                        if (t.getType() == 3 && t.isDisabled()) {
                            disabledSubtitle = true;
                            break;
                        }
                    }
                }
                if (!disabledSubtitle) hdrRenderer.selectDefaultSubtitle();
            }
        }
        // Tracks count as ready only while the player reports state 3.
        controller.applyTracks(controller.player != null && controller.player.getPlaybackState() == 3, trackGroups);
        controller.publishState();
        controller.refreshOverlay();
        controller.updateLayout();
    }

    @Override
    public void onTimelineChanged(MediaTimeline timeline, int reason) {
        if (controller.isPrimary()) controller.scheduleWatchdog(0L);
        // Item changes are tracked only for a DirectRenderer.
        if (!(controller.renderer instanceof DirectRenderer)) return;
        int index = controller.player == null ? -1 : controller.player.currentItemIndex();
        // A missing player gives index -1, which returns here along with an empty timeline or an
        // index past the window count.
        if (timeline.isEmpty() || index < 0 || index >= timeline.windowCount()) return;
        RenderConfig window = timeline.getWindow(index, new RenderConfig(), 0L);
        Object uid = window.uid;
        if (uid == null) return;
        // The key combines uid with the window's index range; an equal key means the same item and
        // nothing is repeated, a new one triggers onItemChanged.
        ItemKey key = new ItemKey(uid, window.firstIndex, window.lastIndex);
        if (key.equals(controller.currentItemKey)) return;
        controller.currentItemKey = key;
        controller.updateActive(false);
        controller.onItemChanged(2, SystemClock.elapsedRealtime());
    }

    @Override
    public void onRenderedFirstFrame() {
        // Only the primary player cancels context callbacks and notifies listeners.
        if (controller.isPrimary()) App.removeCallbacks(controller.context);
        PlaybackLog log = controller.playbackLog;
        // Unlike the ready path, this marks FIRST_FRAME and sets its time on every
        // rendered-first-frame callback.
        log.mark(PlaybackEvent.FIRST_FRAME, "source=media3 player=" + controller.playerId);
        controller.updateActive(true);
        controller.setFirstFrameTime(SystemClock.elapsedRealtime());
        controller.publishState();
        if (controller.isPrimary()) controller.service.listeners.forEach(PlayerEventEvent::onRenderedFirstFrame);
    }

    @Override
    public void onVideoSizeChanged(VideoDimensions videoSize) {
        // The size is stored before state, overlay and layout are refreshed from it.
        controller.videoSize = videoSize;
        controller.updateActive(true);
        controller.publishState();
        controller.refreshOverlay();
        controller.updateLayout();
    }

    @Override
    public void onPlayerError(PlayerError error) {
        // Both pending callbacks are cancelled before any branch, so every path below starts
        // without them.
        App.removeCallbacks(controller.context);
        App.removeCallbacks(controller.startTask);
        PlaybackLog log = controller.playbackLog;
        // Code 4006 takes the resource-reclaim path. A repeat report while a deferred resume point
        // is held or a recovery is in progress is dropped.
        if (error.code == 4006) {
            if (controller.deferredResource != null || controller.resourceInProgress) {
                PlaybackLog.log("exo-decoder-resource", log.id(), "action=suppress-duplicate pending=%s inProgress=%s",
                        controller.deferredResource != null, controller.resourceInProgress);
                return;
            }
            ResumePoint resumePoint = null;
            // A resume point is captured only for an ExoRenderer with a live player and a media
            // item with a URL; restore start and end are read only when commands 36 and 38 are
            // available, otherwise 0.
            if (controller.renderer instanceof ExoRenderer && controller.player != null && controller.mediaItem != null
                    && controller.mediaItem.url != null) {
                resumePoint = new ResumePoint(controller.mediaItem, Math.max(0L, controller.player.getCurrentPosition()),
                        controller.rate, controller.renderer.isTunneled(), controller.player.getPlayWhenReady(),
                        controller.player.isCommandAvailable(36) ? controller.player.getRestoreStart() : 0L,
                        controller.player.isCommandAvailable(38) ? controller.player.getRestoreEnd() : 0L);
            }
            int reclaimCode = error.code;
            boolean exo = controller.renderer instanceof ExoRenderer;
            boolean available = controller.renderer != null && controller.player != null;
            // Outcomes: a non-Exo renderer gives NOT_EXO, a missing renderer, player or resume
            // point gives STATE_UNAVAILABLE, otherwise the guard decides between a first attempt
            // and EXHAUSTED.
            ResourceReclaimState action;
            if (reclaimCode != 4006) {
                action = ResourceReclaimState.NOT_RESOURCE_RECLAIM;
            } else if (!exo) {
                action = ResourceReclaimState.NOT_EXO;
            } else if (available && resumePoint != null) {
                // Only one recovery attempt per reclaim guard
                if (controller.reclaimGuard.attempted) {
                    action = ResourceReclaimState.EXHAUSTED;
                } else {
                    controller.reclaimGuard.attempted = true;
                    // In the foreground the recovery runs now; in the background the resume point
                    // is kept for later.
                    action = controller.inForeground ? ResourceReclaimState.RECOVER_NOW : ResourceReclaimState.DEFER_UNTIL_FOREGROUND;
                }
            } else {
                action = ResourceReclaimState.STATE_UNAVAILABLE;
            }
            // A deferred recovery disables the decode switch, stores the resume point, cancels the
            // end task and holds the monitor, returning without recording a failure.
            if (action == ResourceReclaimState.DEFER_UNTIL_FOREGROUND) {
                controller.allowDecodeSwitch = false;
                controller.deferredResource = resumePoint;
                App.removeCallbacks(controller.endTask);
                controller.holdMonitor("exo-resource-reclaimed-deferred");
                PlaybackLog.log("exo-decoder-resource", log.id(), "action=defer position=%d play=%s", resumePoint.position, resumePoint.playWhenReady);
                return;
            }
            // Immediate recovery also returns before any failure is recorded.
            if (action == ResourceReclaimState.RECOVER_NOW) {
                controller.allowDecodeSwitch = false;
                controller.recoverResource(resumePoint, "foreground-error");
                return;
            }
            // Any other reclaim outcome falls through to the general error handling.
            PlaybackLog.log("exo-decoder-resource", log.id(), "action=pass-through reason=%s", action);
        }
        // From here the error counts as a failed outcome; the resource tracker is reset, and
        // bandwidth and pressure are reset only when bound to this session, each under its own
        // lock.
        controller.recordOutcome(false, "playback-error", SystemClock.elapsedRealtime(), true);
        synchronized (controller.resourceTracker) {
            controller.resourceTracker.reset(controller.session);
        }
        synchronized (controller.bandwidth) {
            if (controller.bandwidth.matches(controller.session)) {
                controller.bandwidth.reset();
            }
        }
        synchronized (controller.pressure) {
            if (controller.pressure.matches(controller.session)) {
                controller.pressure.reset();
            }
        }
        // Status becomes ERROR before the fallbacks below, even when one of them then reloads.
        controller.setStatus(PlaybackStatus.ERROR, false);
        boolean dvSource402Scheduled = false;
        // Under the machine's lock, only a pending DOWNGRADE for this session moves it to
        // ROLLBACK_READY with a RELOAD_ERROR rollback decision; otherwise the decision is
        // NO_ROLLBACK_PENDING. Either way it becomes lastDecision.
        if (controller.renderer instanceof HdrRenderer && controller.session.isAdaptive()) {
            HdrRenderer renderer = (HdrRenderer) controller.renderer;
            VariantStateMachine machine = controller.stateMachine;
            HoldDecision rollback;
            synchronized (machine) {
                PendingVariant pending = machine.matches(controller.session) ? machine.pending : null;
                if (pending != null && pending.action == ExpiryMode.DOWNGRADE) {
                    machine.state = VariantState.ROLLBACK_READY;
                    rollback = machine.rollbackDecision(HoldReason.RELOAD_ERROR);
                } else {
                    rollback = HoldDecision.of(HoldReason.NO_ROLLBACK_PENDING, EvidenceState.EVIDENCE_INCOMPLETE, 0L);
                }
                machine.lastDecision = rollback;
            }
            // When a rollback is warranted it is started and reported as REQUESTED or FAILED; the
            // applied label is the target on success and the source on failure.
            if (rollback.shouldRollback()) {
                long now = SystemClock.elapsedRealtime();
                ResourceSnapshot report = controller.startRollback(renderer, rollback, now);
                ChangeState dvState = report.started ? ChangeState.REQUESTED : ChangeState.FAILED;
                ArrayList<DebugField> fields = new ArrayList<>();
                fields.add(DebugField.of("resume_position_ms", rollback.elapsedMillis, FieldSource.PLAYER_MANAGER, FieldPriority.HIGH));
                fields.add(new DebugField("stream", rollback.category.label, FieldSource.MANIFEST, FieldPriority.HIGH));
                controller.reporter.report(controller.session, new NetworkProtectionEvent(EventCategory.MPV_HLS_VARIANT,
                        dvState,
                        PlayerController.variantLabel(rollback.fromVariant),
                        PlayerController.variantLabel(rollback.toVariant),
                        report.started ? PlayerController.variantLabel(rollback.toVariant) : PlayerController.variantLabel(rollback.fromVariant),
                        rollback.reason.label, report.started ? "none" : "rollback-start-failed", fields), now);
                // A failed start clears reloadPending and lets the remaining fallbacks run; a
                // started rollback ends handling.
                if (!report.started) {
                    controller.reloadPending = false;
                }
                dvSource402Scheduled = report.started;
            } else if (controller.stateMachine.snapshot().expiryMode == ExpiryMode.ROLLBACK) {
                controller.reloadPending = false;
            }
        }
        if (dvSource402Scheduled) {
            return;
        }
        // For a profile-7 HdrRenderer, codes 4001, 4002, 4003, 4005 or decode or invalid-data
        // message prefixes try an HDR10 reload; handling stops only when reloadMpv reports it was
        // scheduled.
        if (controller.renderer instanceof HdrRenderer
                && ((HdrRenderer) controller.renderer).isDolbyVisionProfile7()) {
            String message = error.getMessage();
            int code = error.code;
            boolean fallbackFormat = code == 4001 || code == 4002 || code == 4003 || code == 4005
                    || (message != null && (message.startsWith("MPV_DECODE_FAILED")
                    || message.startsWith("MPV_INVALID_MEDIA_DATA")));
            if (fallbackFormat && ((HdrRenderer) controller.renderer).canFallbackToHdr10()
                    && controller.reloadMpv("dv7-p81-hdr10-fallback", null)) {
                return;
            }
        }
        boolean native05Scheduled = false;
        // Once per controller and only after playback was ready, output or decode failures (7001,
        // 4003, 4005 or matching prefixes) retry without direct surface. A managed,
        // decode-switching HdrRenderer that prefers direct surface and reports major version 7 is
        // left out.
        if (controller.isPlaybackReady() && !controller.surfaceFallbackUsed) {
            int code = error.code;
            boolean directPilotFailure = true;
            if (controller.isVariantManaged() && controller.renderer instanceof HdrRenderer
                    && controller.renderer.supportsDecodeSwitch() && ((HdrRenderer) controller.renderer).prefersDirectSurface()) {
                DolbyVisionInfo info = controller.renderer.dolbyVisionInfo();
                if (info != null && info.major == 7) {
                    directPilotFailure = false;
                }
            }
            if (directPilotFailure) {
                String message = error.getMessage();
                if (code == 7001 || code == 4003 || code == 4005
                        || (message != null && (message.startsWith("MPV_VIDEO_OUTPUT_FAILED")
                        || message.startsWith("MPV_DECODE_FAILED")))) {
                    // Flags are set before the reload, so the single attempt is used up even when
                    // reloadMpv returns false.
                    controller.surfaceFallbackUsed = true;
                    controller.evaluated = true;
                    controller.surfaceFallbackCount++;
                    PlaybackLog.log("mpv-output", controller.playbackLog.id(), "surface direct failed; fallback gpu once code=%d message=%s",
                            code, message);
                    native05Scheduled = controller.reloadMpv("surface-direct-failure", Boolean.FALSE);
                }
            }
        }
        if (native05Scheduled) {
            return;
        }
        boolean directOutputScheduled = false;
        // Only one direct-output fallback per controller; fallbackFromDirectOutput's result
        // decides whether handling stops.
        if (!controller.directOutputFallbackUsed && controller.renderer instanceof HdrRenderer
                && ((HdrRenderer) controller.renderer).isDirectOutput()) {
            String message = error.getMessage();
            boolean directOutputFailure = error.code == 7001
                    || (message != null && message.startsWith("MPV_VIDEO_OUTPUT_FAILED"));
            directOutputScheduled = directOutputFailure && controller.fallbackFromDirectOutput((HdrRenderer) controller.renderer, "direct-output-failure");
        }
        if (directOutputScheduled) {
            return;
        }
        // Output failures under auto-Vulkan try to leave that mode; handling stops only when
        // leaveAutoVulkan succeeds.
        if (controller.autoVulkan && controller.renderer instanceof HdrRenderer
                && ((HdrRenderer) controller.renderer).isAutoVulkan()) {
            String message = error.getMessage();
            boolean vulkanOutputFailure = error.code == 7001
                    || (message != null && message.startsWith("MPV_VIDEO_OUTPUT_FAILED"));
            if (vulkanOutputFailure && controller.leaveAutoVulkan("auto-vulkan-output-failure")) {
                return;
            }
        }
        TextureRenderer current = controller.currentRoute();
        // A null route falls back to the default route.
        if (current == null) current = RouteType.defaultFor(null);
        boolean remote = current.isRemote;
        int code = error.code;
        String message = error.getMessage();
        GlHost stage = null;
        ConfidenceLevel confidence = ConfidenceLevel.CONFIRMED;
        String evidence = "media3-error-code";
        ErrorClassification processRoute = null;
        // Message prefixes win over numeric codes; each prefix gives a CONFIRMED stage except the
        // HLS marker, which is INFERRED.
        if (PlaybackSupport.startsWithNonNull(message, "MPV_NETWORK_FAILED")) {
            stage = GlHost.NETWORK_IO;
            evidence = "mpv-network-marker";
        } else if (PlaybackSupport.startsWithNonNull(message, "MPV_HLS_PLAYBACK_FAILED")) {
            stage = GlHost.MEDIA_PARSING;
            confidence = ConfidenceLevel.INFERRED;
            evidence = "mpv-hls-input-marker";
        } else if (PlaybackSupport.startsWithNonNull(message, "MPV_UNEXPECTED_IMAGE")) {
            stage = GlHost.MEDIA_PARSING;
            evidence = "mpv-image-marker";
        } else if (PlaybackSupport.startsWithNonNull(message, "MPV_NO_AV_DATA")) {
            stage = GlHost.MEDIA_PARSING;
            evidence = "mpv-no-av-marker";
        } else if (PlaybackSupport.startsWithNonNull(message, "MPV_INVALID_MEDIA_DATA")) {
            stage = GlHost.MEDIA_PARSING;
            evidence = "mpv-invalid-media-marker";
        } else if (PlaybackSupport.startsWithNonNull(message, "MPV_DECODE_FAILED")) {
            stage = GlHost.DECODER;
            evidence = "mpv-decode-marker";
        } else if (PlaybackSupport.startsWithNonNull(message, "MPV_VIDEO_OUTPUT_FAILED")) {
            stage = GlHost.OUTPUT;
            evidence = "mpv-video-output-marker";
        } else if (PlaybackSupport.startsWithNonNull(message, "MPV_DRM_UNSUPPORTED")) {
            stage = GlHost.DRM;
            evidence = "mpv-drm-marker";
        }
        if (stage != null) {
            processRoute = PlaybackSupport.createGlRenderer(stage, confidence, evidence, code, current);
        } else if (remote && (code == 2001 || code == 2002
                || PlaybackSupport.hasCauseOfType(error, ConnectException.class)
                || PlaybackSupport.hasCauseOfType(error, NoRouteToHostException.class))) {
            stage = GlHost.LOCAL_ENDPOINT;
            evidence = PlaybackSupport.hasCauseOfType(error, ConnectException.class) || PlaybackSupport.hasCauseOfType(error, NoRouteToHostException.class)
                    ? "local-connect-exception" : "local-connect-error-code";
        } else if (code == 1003 || code == 2001 || code == 2002 || code == 2003 || code == 2004 || code == 2008) {
            stage = GlHost.NETWORK_IO;
        } else if (code == 3001 || code == 3002 || code == 3003 || code == 3004) {
            stage = GlHost.MEDIA_PARSING;
        } else if (code == 4001 || code == 4002 || code == 4003 || code == 4004 || code == 4005 || code == 4006) {
            stage = GlHost.DECODER;
        } else if (code == 5001 || code == 5002 || code == 5003 || code == 5004 || code == 7000 || code == 7001) {
            stage = GlHost.OUTPUT;
        } else if (code == 6000 || code == 6001 || code == 6002 || code == 6003
                || code == 6004 || code == 6005 || code == 6006 || code == 6007 || code == 6008) {
            stage = GlHost.DRM;
        }
        // With no stage, a direct remote HTTP or remote route whose cause chain holds a network
        // exception is INFERRED NETWORK_IO; anything else is UNKNOWN and unclassified.
        if (processRoute == null) {
            processRoute = stage != null
                    ? PlaybackSupport.createGlRenderer(stage, confidence, evidence, code, current)
                    : (((current.routeType == RouteType.DIRECT_REMOTE_HTTP || remote)
                    && (PlaybackSupport.hasCauseOfType(error, ConnectException.class)
                    || PlaybackSupport.hasCauseOfType(error, NoRouteToHostException.class)
                    || PlaybackSupport.hasCauseOfType(error, SocketTimeoutException.class)
                    || PlaybackSupport.hasCauseOfType(error, UnknownHostException.class)
                    || PlaybackSupport.hasCauseOfType(error, IOException.class)))
                    ? PlaybackSupport.createGlRenderer(GlHost.NETWORK_IO, ConfidenceLevel.INFERRED, "network-cause", code, current)
                    : PlaybackSupport.createGlRenderer(GlHost.UNKNOWN, ConfidenceLevel.UNKNOWN, "unclassified", code, current));
        }
        // The renderer's ErrorAction drives every remaining branch.
        ErrorAction renderError = controller.renderer.errorAction(error);
        String logId = controller.playbackLog.id();
        PlaybackLog.log("playback-error", logId, "%s action=%s player=%d decode=%d",
                "stage=" + processRoute.stage.label + " confidence=" + processRoute.confidence.label + " evidence=" + processRoute.evidence
                        + " errorCode=" + processRoute.errorCode + " " + processRoute.route.describe(),
                renderError, controller.playerId, controller.renderer.decodeMode());
        if (SpiderDebug.isEnabled())
            SpiderDebug.log("player", "error code=%d errorType=%s action=%s retry=%d causeTypes=%s", error.code, error.getClass().getSimpleName(), renderError, 0, PlayerController.causeTypes(error));
        String mediaUrl = controller.mediaItem != null ? controller.mediaItem.url : null;
        // At most one local proxy diagnostic every five seconds
        if (DebugLogStore.isEnabled() && LocalProxy.isLocalUrl(mediaUrl)) {
            long currentTimeMillis = System.currentTimeMillis();
            AtomicLong lastLog = LocalProxy.lastLogTime;
            long last = lastLog.get();
            // compareAndSet lets only one caller claim each window; with last at 1000, a time of
            // 5999 is skipped and 6000 proceeds.
            if (currentTimeMillis - last >= 5000L && lastLog.compareAndSet(last, currentTimeMillis)) {
                BackgroundExecutor.execute(new ProxyLogTask(mediaUrl, error, 6));
            }
        }
        // Output errors 7000 or 7001 while a LUT is on turn the LUT off, reset its flags, rebuild,
        // show a message and replay when a media item exists.
        if (SystemInfo.isLutEnabled() && (error.code == 7001 || error.code == 7000)) {
            App.removeCallbacks(controller.context);
            SystemInfo.setLut(null);
            controller.lutRetry = true;
            controller.lutApplied = false;
            controller.lutProcessing = false;
            controller.lutReady = false;
            controller.rebuild("lut_error_retry");
            MessageUtil.show(R.string.lut_apply_failed);
            if (SpiderDebug.isEnabled())
                SpiderDebug.log("lut", "disable and retry after frame processing error code=%d spec=%s cause=%s", error.code, controller.describeSpec(), PlayerController.causeTypes(error));
            if (controller.mediaItem != null) controller.replay();
            return;
        }
        // During an unconfirmed LUT apply, FATAL or RELOAD falls back at once, RECOVERED is
        // counted and falls back on the third, other actions never do; handling stops only if
        // fallbackLut succeeds.
        boolean lutRenderError = controller.lutPending && !controller.lutConfirmed && SystemInfo.isLutEnabled();
        if (lutRenderError && (renderError != ErrorAction.RECOVERED || ++controller.lutErrorCount >= 3)
                && (renderError == ErrorAction.RECOVERED || renderError == ErrorAction.FATAL || renderError == ErrorAction.RELOAD)
                && controller.fallbackLut("error_" + error.code + "_" + renderError)) {
            return;
        }
        boolean hardFallbackScheduled = false;
        // Noted now but tried only after the tunnel fallback declines.
        if (renderError == ErrorAction.DECODE && controller.renderer instanceof ExoRenderer
                && ((ExoRenderer) controller.renderer).isDecoderFailure(error)) {
            hardFallbackScheduled = true;
        }
        // Tunnel fallback for decode errors 4001 to 4003: position, rate and play state are
        // captured before the player is released, and FallbackTask gets the new retryGeneration
        // and runs 250 ms later.
        if (renderError == ErrorAction.DECODE && controller.renderer instanceof ExoRenderer
                && controller.player != null && controller.mediaItem != null
                && (error.code == 4001 || error.code == 4002 || error.code == 4003)
                && ((ExoRenderer) controller.renderer).supportsTunnelFallback()) {
            ExoRenderer exoRenderer = (ExoRenderer) controller.renderer;
            int time = ++controller.retryGeneration;
            MediaItemHolder item = controller.mediaItem;
            long position = Math.max(0L, controller.player.getCurrentPosition());
            float rate = controller.rate;
            boolean tunneled = controller.renderer.isTunneled();
            boolean playWhenReady = controller.player.getPlayWhenReady();
            App.removeCallbacks(controller.context);
            controller.releasePlayer(true);
            controller.resumePlayWhenReady = playWhenReady;
            controller.tracksReported = false;
            if (SpiderDebug.isEnabled())
                SpiderDebug.log("exo-tunnel", "fallback scheduled delay=%d position=%d errorType=%s", 250L, position, error.getClass().getSimpleName());
            App.post(new FallbackTask(controller, time, item, exoRenderer, position, playWhenReady, rate, tunneled, 2), 250L);
            return;
        }
        if (hardFallbackScheduled && controller.tryHardFallback(error)) {
            return;
        }
        // One decode switch per load: allowDecodeSwitch is cleared first, and a ready state clears
        // it too. Playback state is captured before the renderer is released, a mode-1 renderer
        // and player are created, bound and attached, then PlaybackTask2 resumes after 1200 ms.
        if (renderError == ErrorAction.DECODE && controller.allowDecodeSwitch && controller.renderer != null
                && controller.player != null && controller.mediaItem != null && controller.renderer.supportsDecodeSwitch()
                && (error.code == 4001 || error.code == 4002 || error.code == 4003)) {
            controller.allowDecodeSwitch = false;
            int time = ++controller.retryGeneration;
            MediaItemHolder item = controller.mediaItem;
            long position = Math.max(0L, controller.player.getCurrentPosition());
            float rate = controller.rate;
            boolean tunneled = controller.renderer.isTunneled();
            boolean playWhenReady = controller.player.getPlayWhenReady();
            App.removeCallbacks(controller.context);
            controller.markRebuild("hard_decode_switch_retry");
            controller.renderer.release();
            controller.player = (controller.renderer = controller.createRenderer(controller.playerId, 1)).createPlayer();
            controller.bindPlayer();
            controller.service.attachPlayer(controller.player, true);
            controller.resumePlayWhenReady = playWhenReady;
            controller.tracksReported = false;
            if (SpiderDebug.isEnabled())
                SpiderDebug.log("player", "hard decode switch retry delay=%d position=%d errorType=%s", 1200L, position, error.getClass().getSimpleName());
            App.post(new PlaybackTask2(controller, time, item, position, playWhenReady, rate, tunneled), 1200L);
            return;
        }
        // Checks at most 8 links of the cause chain for a refused connection. Each match raises
        // proxyRetryCount; attempts 1 and 2 post DelayedRetry after 1000 ms, the third breaks out
        // to classified handling.
        if (renderError == ErrorAction.FATAL && controller.mediaItem != null && LocalProxy.isLocalUrl(controller.mediaItem.url)) {
            Throwable throwable = error;
            int index = 0;
            while (throwable != null && index++ < 8) {
                String throwableMessage = throwable.getMessage();
                if (throwable instanceof ConnectException
                        || (throwableMessage != null && throwableMessage.contains("ECONNREFUSED"))
                        || (throwableMessage != null && throwableMessage.contains("Connection refused"))) {
                    int retryCount = ++controller.proxyRetryCount;
                    if (retryCount > 2) break;
                    if (SpiderDebug.isEnabled())
                        SpiderDebug.log("player", "local proxy retry schedule attempt=%d delay=%d spec=%s", retryCount, 1000L, controller.describeSpec());
                    App.removeCallbacks(controller.context);
                    App.post(new DelayedRetry(controller, retryCount, 1), 1000L);
                    return;
                }
                throwable = throwable.getCause();
            }
        }
        // Classified handling gets the last chance before the generic outcome.
        if (controller.handleClassifiedError(error, processRoute, renderError)) {
            return;
        }
        // RELOAD finishes the session and passes the message to listeners; RECOVERED restarts the
        // same key without finishing; anything else finishes and reports the error to the service.
        if (renderError == ErrorAction.RELOAD) {
            controller.finishSession(SystemClock.elapsedRealtime(), "player-error");
            String reloadMessage = PlayerController.errorMessage(processRoute);
            controller.service.listeners.forEach(listener -> listener.onErrorReload(reloadMessage));
        } else if (renderError == ErrorAction.RECOVERED) {
            if (controller.mediaItem != null) {
                controller.restart(controller.mediaItem.key);
            }
        } else {
            controller.finishSession(SystemClock.elapsedRealtime(), "player-error");
            controller.service.reportError(PlayerController.errorMessage(processRoute));
        }
    }

    @Override
    public void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {
        // Position jumps invalidate the session's trackers, reset the same way as after an error.
        controller.resourceTracker.reset(controller.session);
        synchronized (controller.bandwidth) {
            if (controller.bandwidth.matches(controller.session)) {
                controller.bandwidth.reset();
            }
        }
        synchronized (controller.pressure) {
            if (controller.pressure.matches(controller.session)) {
                controller.pressure.reset();
            }
        }
        // The hold reason carries the numeric reason, for example discontinuity-1.
        controller.holdMonitor("discontinuity-" + reason);
        controller.scheduleWatchdog(5000L);
        if (controller.isVariantManaged()) {
            // Reason 1 counts as an explicit seek below. It blocks the guard for this session:
            // timers cleared, state BLOCKED, and the event count raised, saturating at
            // Integer.MAX_VALUE, only when blocks were already recorded.
            if (reason == 1) {
                BlockGuard guard = controller.blockGuard;
                synchronized (guard) {
                    if (guard.matches(controller.session)) {
                        boolean wasOpen = guard.held || guard.state != BlockState.BLOCKED;
                        boolean hadBlocks = guard.snapshot.blockCount > 0;
                        guard.held = false;
                        guard.clearTimers();
                        BlockState state = guard.state = BlockState.BLOCKED;
                        if (hadBlocks) {
                            int events = guard.blockEvents;
                            guard.blockEvents = events != Integer.MAX_VALUE ? events + 1 : events;
                        }
                        guard.snapshot = new BlockSnapshot(BlockAction.BLOCK, BlockCause.DISCONTINUITY, guard.generation, state,
                                0, false, wasOpen, hadBlocks, 0, 15000L, guard.snapshot.history, guard.origin);
                    }
                }
            }
            boolean explicitSeek = reason == 1;
            boolean sameItem = oldPosition.itemIndex == newPosition.itemIndex;
            long old = oldPosition.positionMs;
            long updated = newPosition.positionMs;
            SeekDecision decision;
            // Examples on the same item: 70000 to 5000 gives delta 65000, BACKWARD with the 60000
            // flag set; 8000 to 5000 gives 3000, TOO_SMALL; any forward jump gives delta 0.
            if (!explicitSeek) decision = SeekDecision.of(SeekReason.NOT_EXPLICIT_SEEK);
            else if (!sameItem) decision = SeekDecision.of(SeekReason.MEDIA_ITEM_CHANGE);
            else if (old < 0 || updated < 0) decision = SeekDecision.of(SeekReason.UNKNOWN_POSITION);
            else {
                long delta = old > updated ? old - updated : 0L;
                if (delta == 0) decision = SeekDecision.of(SeekReason.FORWARD_OR_EQUAL);
                else if (delta < 5000L) decision = new SeekDecision(false, delta, false, SeekReason.TOO_SMALL);
                else decision = new SeekDecision(true, delta, delta >= 60000, SeekReason.BACKWARD);
            }
            // Every discontinuity is passed on as a seek signal, including the non-explicit ones.
            controller.recordVariantSignal(null, SeekSource.SEEK, decision, SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        controller.playing = isPlaying;
        if (!isPlaying) {
            controller.stopProgress();
        }
        // Playing restarts the watchdog; a pause while ready with playWhenReady off starts the
        // idle timer and holds the monitor as paused.
        if (isPlaying) {
            controller.scheduleWatchdog(0L);
        } else if (controller.player.getPlaybackState() == 3 && !controller.player.getPlayWhenReady()) {
            controller.startIdleTimer(10);
            controller.holdMonitor("paused");
        } else {
            int playerState = controller.player.getPlaybackState();
            // Stopping while buffering keeps a buffering hold; any other stop cancels the start
            // task and resets the speed governor.
            if (playerState == 2) {
                App.removeCallbacks(controller.startTask);
                controller.holdReason = "buffering-hold";
            } else {
                App.removeCallbacks(controller.startTask);
                // Reset the speed governor for the current playback speed
                float speed = controller.playbackSpeed;
                // Both times are set to Long.MIN_VALUE to mark that no sample or adjustment has
                // happened yet.
                controller.speedGovernor.lastSampleTime = Long.MIN_VALUE;
                controller.speedGovernor.lastAdjustTime = Long.MIN_VALUE;
                // Example: speed 0.999 is below 0.9995 and gives PROTECT; 1.0 gives NORMAL.
                controller.speedGovernor.mode = speed < 0.9995F ? SpeedMode.PROTECT : SpeedMode.NORMAL;
                controller.speedGovernor.factor = SpeedGovernor.factorFor(speed);
                controller.speedSampler.reset();
                // The governor's mode and factor are copied to the controller so published state
                // matches.
                controller.speedMode = controller.speedGovernor.mode;
                controller.speedFactor = controller.speedGovernor.factor;
            }
        }
        controller.publishState();
    }

    @Override
    public void onCues(List list) {
        PlaybackService service = controller.service;
        ExpiryPolicy tl = service.expiryPolicy;
        // Cues refresh the expiry policy the same way the first track report does, then listeners
        // are told the track info changed.
        if (tl != null) {
            tl.refresh(service.sessionState, true);
        }
        service.listeners.forEach(PlayerEventEvent::onTrackInfoChanged);
    }
}
