/*
 * Tracks one or two renderers that serve the same renderer index, with rendererA required and
 * rendererB optional. Renderer states are integers: 0 is disabled, 1 is enabled but stopped, and 2
 * is started. trackState chooses the renderer in use, with 2 and 4 pointing at A and 3 at B.
 * Callers check a period's sample stream at rendererIndex with getPlayingRenderer and
 * canKeepPeriod, use getRendererState to keep, replace or disable a renderer, then call
 * resetRenderer or updateRenderers, which need a disabled renderer, and setReadyToPlay to start
 * one.
 */
package unnamed;

import java.util.Objects;

public final class RendererPairState {

    public Object rendererA;
    public Object rendererB;
    public int rendererIndex;
    public int trackState;
    public boolean enabledA;
    public boolean enabledB;

    /**
     * Stops a started renderer: state 2 becomes 1 and onStopped runs. Any other state is left
     * alone, so a second call does nothing.
     */
    public static void movePreparedToReady(RendererBase renderer) {
        if (renderer.state == 2) {
            Checks.checkState(renderer.state == 2);
            renderer.state = 1;
            renderer.onStopped();
        }
    }

    public static boolean isEnabled(RendererBase renderer) {
        return renderer.state != 0;
    }

    /**
     * Marks the current stream final. For a StreamingRenderer it also stores offsetUs as the
     * stream end position.
     */
    public static void setPendingOffset(RendererBase renderer, long offsetUs) {
        renderer.streamIsFinal = true;
        if (renderer instanceof StreamingRenderer) {
            StreamingRenderer streamingRenderer = (StreamingRenderer) renderer;
            Checks.checkState(streamingRenderer.streamIsFinal);
            streamingRenderer.streamEndPositionUs = offsetUs;
        }
    }

    /**
     * Requires the renderer to be A or B, and returns at once if it is already disabled.
     */
    public void disableRenderer(RendererBase renderer, PlaybackQueue queue) {
        RendererBase rendererA = (RendererBase)this.rendererA;
        Checks.checkState(rendererA == renderer || (RendererBase)this.rendererB == renderer);
        if (!RendererPairState.isEnabled(renderer)) {
            return;
        }
        // If this renderer drives the queue's clock, the queue drops it and falls back to its
        // standalone clock.
        if (renderer == queue.clockRenderer) {
            queue.rendererClock = null;
            queue.clockRenderer = null;
            queue.standaloneClockActive = true;
        }
        // A started renderer is stopped first so that the check sees state 1. Stream data is
        // cleared before onDisabled, and pending info and the reset position are cleared after it.
        RendererPairState.movePreparedToReady(renderer);
        Checks.checkState(renderer.state == 1);
        renderer.formatHolder.clear();
        renderer.state = 0;
        renderer.stream = null;
        renderer.streamFormats = null;
        renderer.streamIsFinal = false;
        renderer.onDisabled();
        renderer.pendingStreamInfo = null;
        renderer.lastResetPositionUs = -9223372036854775807L;
    }

    /**
     * rendererA must be non-null, and a null rendererB counts as 0, so the result is 0 to 2.
     */
    public int countEnabledRenderers() {
        int total = RendererPairState.isEnabled((RendererBase)this.rendererA) ? 1 : 0;
        RendererBase rendererB = (RendererBase)this.rendererB;
        total += rendererB != null && RendererPairState.isEnabled(rendererB) ? 1 : 0;
        return total;
    }

    /**
     * Returns whichever renderer currently reads the period's stream at rendererIndex, matched by
     * identity. It returns null for a null period, a null stream, or no match.
     */
    public RendererBase getPlayingRenderer(PeriodHolder2 period) {
        if (period != null) {
            SampleStream stream = period.sampleStreams[rendererIndex];
            if (stream != null) {
                RendererBase rendererA = (RendererBase)this.rendererA;
                if (rendererA.stream == stream) {
                    return rendererA;
                }
                RendererBase rendererB = (RendererBase)this.rendererB;
                if (rendererB != null && rendererB.stream == stream) {
                    return rendererB;
                }
            }
        }
        return null;
    }

    /**
     * Returns true for a null renderer or a renderer with no stream. Otherwise it is true when the
     * renderer holds this period's stream and has read it to the end, or can move on to a prepared
     * next period, or when a later period uses its stream at the same index.
     */
    public boolean canKeepPeriod(PeriodHolder2 period, RendererBase renderer) {
        int i = this.rendererIndex;
        if (renderer != null) {
            SampleStream stream = period.sampleStreams[i];
            SampleStream periodStream = renderer.stream;
            if (periodStream != null) {
                if (periodStream == stream) { // sample streams are equal
                    if (stream == null || renderer.hasReadStreamToEnd()) {
                        return true;
                    }
                    PeriodHolder2 next = period.next;
                    // For a final period with a prepared next one, streaming and metadata
                    // renderers pass at once. Other renderers pass only once their reading
                    // position reaches the next period's start.
                    if (period.info.isFinal
                        && next != null
                        && next.prepared
                        && (renderer instanceof StreamingRenderer || renderer instanceof MetadataTrackRenderer || renderer.readingPositionUs >= next.startPositionRendererTime())) {
                        return true;
                    }
                }
                // the renderer's stream may still belong to a later period
                PeriodHolder2 safe = period.next;
                while (safe != null){
                    if (Objects.equals(safe.sampleStreams[i], renderer.stream)) {
                        return true;
                    }
                    safe = safe.next;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * True when every enabled renderer reports isEnded, and also true when neither is enabled.
     */
    public boolean isRendererReady() {
        boolean rendererReady = true;
        RendererBase rendererB = (RendererBase)this.rendererB;
        RendererBase rendererA = (RendererBase)this.rendererA;
        if (RendererPairState.isEnabled(rendererA)) {
            rendererReady = rendererA.isEnded();
        }
        if (rendererB != null && rendererB.state != 0) {
            rendererReady &= rendererB.isEnded();
        }
        return rendererReady;
    }

    /**
     * True for trackState 2, 3 or 4.
     */
    public boolean isTransitioning() {
        return this.trackState == 2 || this.trackState == 4 || this.trackState == 3;
    }

    /**
     * True only when the renderer playing this period is the one trackState points at. For
     * example, trackState 3 with A reading the stream gives false.
     */
    public boolean isEnabledForPeriod(PeriodHolder2 period) {
        boolean renderAMatches = (this.trackState == 2 || this.trackState == 4) && this.getPlayingRenderer(period) == (RendererBase)this.rendererA;
        boolean renderBMatches = this.trackState == 3 && this.getPlayingRenderer(period) == (RendererBase)this.rendererB;
        return renderAMatches || renderBMatches;
    }

    public boolean hasPlayingRenderer(PeriodHolder2 period) {
        return this.getPlayingRenderer(period) != null;
    }

    /**
     * For trackState 0, 2 or 4 this reports whether A is enabled. Any other state requires
     * rendererB to exist and reports whether it is enabled.
     */
    public boolean isOldRendererReady() {
        if (this.trackState != 0
                && this.trackState != 2
                && this.trackState != 4) {
            RendererBase rendererB = (RendererBase)this.rendererB;
            Objects.requireNonNull(rendererB);
            return rendererB.state != 0;
        }
        return RendererPairState.isEnabled((RendererBase)this.rendererA);
    }

    /**
     * Acts only while enabledA or enabledB is set, requires the chosen renderer to be disabled,
     * and clears the flag, so a repeat call does nothing.
     */
    public void resetRenderer(boolean useRendererA) {
        if (useRendererA) {
            if (this.enabledA) {
                RendererBase renderer = (RendererBase)this.rendererA;
                Checks.checkState(renderer.state == 0);
                renderer.formatHolder.clear();
                renderer.onReset();
                this.enabledA = false;
            }
        } else if (this.enabledB) {
            RendererBase renderer = (RendererBase)this.rendererB;
            Objects.requireNonNull(renderer);
            Checks.checkState(renderer.state == 0);
            renderer.formatHolder.clear();
            renderer.onReset();
            this.enabledB = false;
        }
    }

    /**
     * Returns 1 when the renderer is absent, disabled, the one trackState selects, or still on
     * this index's stream with the index enabled in result. It returns 3 after swapping in a new
     * stream and 0 when it must wait for a final stream to end.
     */
    public int getRendererState(RendererBase renderer, PeriodHolder2 period, TrackSelectionResult result, PlaybackQueue queue) {
        SampleStream[] streams = period.sampleStreams;
        RendererBase rendererA = (RendererBase) this.rendererA;
        int index = this.rendererIndex;
        if (renderer == null || renderer.state == 0) {
            return 1;
        }
        if (renderer == rendererA
                && (this.trackState == 2
                || this.trackState == 4)) {
            return 1;
        }
        if (renderer == (RendererBase) this.rendererB && this.trackState == 3) {
            return 1;
        }
        boolean renderChange = renderer.stream != streams[index];
        boolean rendererReuse = result.isRendererEnabled(index);
        if (rendererReuse && !renderChange) {
            return 1;
        }
        // A stream that is not final is replaced by the period's stream, using the formats of this
        // index's selection, or no formats if the selection is null.
        if (!renderer.streamIsFinal) {
            SampleStream2 sampleStream = ((SampleStream2[]) result.selections)[index];
            int length = sampleStream != null
                    ? sampleStream.length()
                    : 0;
            TrackFormat[] formats = new TrackFormat[length];
            for (int j = 0; j < formats.length; j++) {
                // The getClass calls act as null checks, so a null selection or period stream here
                // throws NullPointerException.
                sampleStream.getClass();
                formats[j] = sampleStream.getFormat(j);
            }
            streams[index].getClass();
            renderer.replaceStream(formats, streams[index], period.startPositionRendererTime(), period.rendererOffset, period.info.id);
            return 3;
        }
        if (!renderer.isEnded()) {
            return 0;
        }
        // Once a final stream has ended, the renderer is disabled. It is also reset when result no
        // longer enables this index or a transition is underway, with A reset if the renderer is A
        // and B otherwise.
        disableRenderer(renderer, queue);
        if (!rendererReuse || isTransitioning()) {
            resetRenderer(renderer == rendererA);
        }
        return 1;
    }

    /**
     * Resets each disabled renderer. The early return when B is enabled only skips B, since A was
     * handled first.
     */
    public void updateRenderers() {
        if (!RendererPairState.isEnabled((RendererBase)this.rendererA)) {
            resetRenderer(true);
        }
        RendererBase renderer = (RendererBase)this.rendererB;
        if (renderer != null) {
            if (renderer.state != 0) {
                return;
            }
            resetRenderer(false);
        }
    }

    /**
     * Starts at most one renderer: A when it is in state 1 and trackState is not 4, otherwise B
     * when it is in state 1 and trackState is not 3.
     */
    public void setReadyToPlay() {
        RendererBase rb;
        RendererBase ra = (RendererBase)this.rendererA;
        if (ra.state == 1
                && this.trackState != 4) {
            Checks.checkState(ra.state == 1);
            ra.state = 2;
            ra.onStarted();
        } else if ((rb = (RendererBase)this.rendererB) != null && rb.state == 1
                && this.trackState != 3) {
            Checks.checkState(rb.state == 1);
            rb.state = 2;
            rb.onStarted();
        }
    }
}
