/*
 * Runs one of three playback checks against its ExoRenderer, selected by kind: a first-frame
 * watchdog, a progress watchdog and a session report. After a stall, both watchdogs stop the
 * player and pass the current position, clamped to at least 0, and the prior tunneled flag to
 * fallback, provided canFallback allows it. The report branch writes under the session's lock and
 * marks the session finished, so later runs return early.
 */
package unnamed;

import android.os.SystemClock;

import com.tornerix.android.tv.App;

public final class ScrollWatchdog implements Runnable {

    /**
     * 0 runs the first-frame check, 1 the progress check, and any other value the session report.
     */
    public final int kind;
    public final ExoRenderer owner;

    public ScrollWatchdog(ExoRenderer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kindCopy = kind;
        ExoRenderer owner = this.owner;
        switch (kindCopy) {
            case 0:
                {
                    StateHolder state = owner.firstFrameState;
                    long nowMs = SystemClock.elapsedRealtime();
                    // Fallback needs the state to be ready, not closed, and at least 8000 ms past
                    // its last update. Any other case does nothing and does not reschedule.
                    if (!state.ready) {
                    } else if (state.closed) {
                    } else if (nowMs - state.lastUpdateMillis < 8000L) {
                    } else {
                        long seekMs = Math.max(0L, owner.player.getCurrentPosition());
                        boolean wasTunneled = owner.player.isTunneled();
                        if (!owner.canFallback()) {
                        } else {
                            PlaybackLog.warn("exo-tunnel", owner.getDebugTag(), "first-frame watchdog fallback position=%d", seekMs);
                            owner.player.stop();
                            owner.fallback(seekMs, wasTunneled);
                        }
                    }
                    break;
                }
            case 1:
                {
                    if (!owner.tunneling) {
                    } else if (!owner.videoStarted) {
                    } else if (!owner.player.isPlaying()) {
                    } else if (owner.player.getPlaybackState() != 3) {
                        // 3 is the ready state
                    } else {
                        long nowMs2 = SystemClock.elapsedRealtime();
                        long currentPos = owner.player.getCurrentPosition();
                        ProgressTracker progressState = owner.progressTracker;
                        boolean isTracking = progressState.tracking;
                        // A stall needs tracking already on, no forward movement and 3000 ms since
                        // the last change. For example, a position stuck at 5000 for 3500 ms
                        // triggers fallback, while a move to 5100 records the new position and
                        // time.
                        if (!isTracking || currentPos > progressState.lastPosition || nowMs2 - progressState.lastChangeMillis < 3000L) {
                            if (!isTracking) {
                                progressState.tracking = true;
                                progressState.lastChangeMillis = nowMs2;
                                progressState.lastPosition = currentPos;
                            } else if (currentPos > progressState.lastPosition) {
                                progressState.lastPosition = currentPos;
                                progressState.lastChangeMillis = nowMs2;
                            }
                            // Only this path reposts the progress watchdog one second later, so a
                            // fallback or a failed precondition ends the polling.
                            App.post(owner.progressWatchdog, 1000L);
                        } else {
                            long seekMs2 = Math.max(0L, currentPos);
                            boolean wasTunneled2 = owner.player.isTunneled();
                            if (!owner.canFallback()) {
                            } else {
                                PlaybackLog.warn("exo-tunnel", owner.getDebugTag(), "progress watchdog fallback position=%d", seekMs2);
                                owner.player.stop();
                                owner.fallback(seekMs2, wasTunneled2);
                            }
                        }
                    }
                    break;
                }
            default:
                {
                    // Cleared before any guard, so every run leaves the flag false whether or not
                    // it reports.
                    owner.scheduled = false;
                    if (!owner.running) {
                        return;
                    }
                    if (!owner.hasSession()) {
                        return;
                    }
                    if (!owner.videoStarted) {
                        return;
                    }
                    if (!owner.player.isPlaying()) {
                        return;
                    }
                    // 3 is the ready state
                    if (owner.player.getPlaybackState() != 3) {
                        return;
                    }
                    OffloadState session = owner.session;
                    Target target = owner.currentTarget();
                    long nowRealtime = SystemClock.elapsedRealtime();
                    long nowWall = System.currentTimeMillis();
                    synchronized (session) {
                        if (session.finished) {
                            return;
                        }
                        if (session.paused) {
                            return;
                        }
                        Source source = session.createSource(target);
                        if (source == null) {
                            return;
                        }
                        Request request = session.createRequest(target, nowRealtime);
                        // Nothing is written until the request is at least 30000 ms old. For
                        // example, an age of 29999 ms returns and leaves the session unfinished
                        // for a later run.
                        if (request.ageMillis < 30000L) {
                            return;
                        }
                        // Targets with flags 0 and value 23 or less take writeFirst, plus a final
                        // write with code 2 of any pending secondResult, which is then cleared.
                        // All other targets take writeNext only.
                        boolean skipModern = target.flags == 0 && target.value <= 23L;
                        if (skipModern) {
                            session.context.writeFirst(source, request, nowWall);
                        } else {
                            session.context.writeNext(source, request, nowWall);
                        }
                        if (skipModern) {
                            Source currentSource = session.secondResult;
                            if (currentSource != null) {
                                session.context.writeFinal(currentSource, 2, nowWall);
                                session.secondResult = null;
                            }
                        }
                        // Set inside the lock after the writes, so a concurrent run sees finished
                        // and returns without writing again.
                        session.finished = true;
                        session.initialized = true;
                    }
                    break;
                }
        }
    }
}
