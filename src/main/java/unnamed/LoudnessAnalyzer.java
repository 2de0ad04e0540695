/*
 * Turns timestamped samples into loudness measurements over 2048-value windows. addSample filters
 * the input and, above 16000 Hz, resamples it by linear interpolation onto a grid windowStep input
 * samples apart; applyGain limits each value into a ring buffer. Each due window is skipped by the
 * range checks, recorded at once as quiet, or queued; eight queued windows go together to a thread
 * pool, and silentChunks keeps every result, ready or pending, in window order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class LoudnessAnalyzer {
    private static final int WINDOW_SIZE = 2048;
    public final List ranges;
    public SampleFilter gainCurve;
    public volatile long lastPeakTime;
    public int rangeIndex;
    public final List rangeList;
    public SettingsPresenter limiter;
    public long sampleCount;
    public int sampleRate;
    public final float[] window = new float[WINDOW_SIZE];
    public final long[] timestamps = new long[2048];
    public final float[] scratch = new float[WINDOW_SIZE];
    public final ArrayList silentChunks = new ArrayList();
    public final ArrayList pendingChunks = new ArrayList(8);
    public int quietCount;
    public long lastSampleTime;
    public double nextWindowTime;
    public double windowStep;
    public final ExecutorService executor;
    public float lastValue;
    public final SmoothingBuffer smoother = new SmoothingBuffer(new ConfigRef(12), 4);
    public long lastTimestamp = -1;
    public int dataStartIndex;
    public int silentCount;
    public boolean started;
    public int windowSize;

    public LoudnessAnalyzer(int sampleRate, ArrayList ranges, ArrayList rangeList) {
        // Pool size is processors minus one, held between 1 and 3: 8 cores give 3 threads.
        this.executor = Executors.newFixedThreadPool(Math.max(1, Math.min(3, Runtime.getRuntime().availableProcessors() - 1)));
        this.ranges = ranges;
        this.rangeList = rangeList;
        setSampleRate(sampleRate);
    }

    /**
     * timestamp is a position in input samples; one that does not move forward, or jumps more than
     * a second of samples, restarts the stream through reset.
     */
    public final void addSample(long timestamp, float value) {
        if (this.started && (timestamp <= this.lastSampleTime || timestamp - this.lastSampleTime > sampleRate)) {
            reset();
        }
        if (this.gainCurve != null) {
            value = (float) this.gainCurve.process((double) value);
        }
        if (this.windowSize >= sampleRate) {
            applyGain(toTimestamp(timestamp), value);
            return;
        }
        if (!this.started) {
            this.lastValue = value;
            this.lastSampleTime = timestamp;
            this.started = true;
            applyGain(toTimestamp(timestamp), value);
            this.nextWindowTime = (double) timestamp + this.windowStep;
            return;
        }
        // Emits one value per grid point passed, interpolating from lastValue: previous sample at
        // 10 with 0.2, this one at 14 with 0.6, and grid point 12 give t = 0.5 and 0.4.
        while (this.nextWindowTime <= timestamp) {
            double d = Math.max(1L, timestamp - this.lastSampleTime);
            double t = Math.max(0.0, Math.min(1.0, (this.nextWindowTime - this.lastSampleTime) / d));
            applyGain(toTimestamp(this.nextWindowTime), (float)((double) this.lastValue + (double)(value - this.lastValue) * t));
            this.nextWindowTime += this.windowStep;
        }
        this.lastValue = value;
        this.lastSampleTime = timestamp;
    }

    /**
     * timestamp is in milliseconds. After 2048 values, a window is due every frameSize values:
     * 1024 (half overlap) with no rangeList, a non-advancing middle, or a middle inside a
     * rangeList range, else 2048.
     */
    public final void applyGain(long timestamp, float value) {
        if (this.limiter != null) {
            SettingsPresenter cv = this.limiter;
            double v = (double)value;

            double v1 = ((SampleFilter)cv.firstStage).process(v);
            double v2 = ((SampleFilter)cv.secondStage).process(v1);
            double v3 = Math.max((double)-1.0f, Math.min(1.0, v2));

            value = (float)v3;
        }
        int index = (int) (this.sampleCount % 2048L);
        this.window[index] = value;
        this.timestamps[index] = Math.max(0L, timestamp);
        this.sampleCount++;
        if (this.sampleCount >= 2048) {
            // timestamp of the sample in the middle of the current window
            long peakTime = this.timestamps[(int) ((this.sampleCount + -1024) % 2048L)];
            int frameSize;
            if (peakTime <= this.lastPeakTime || this.rangeList.isEmpty()) {
                frameSize = 1024;
            } else {
                // Both range cursors only advance, so range lists must be sorted by time; reset
                // rewinds rangeIndex but not dataStartIndex.
                while (this.rangeIndex < this.rangeList.size() && peakTime > ((TimeRange) this.rangeList.get(this.rangeIndex)).end) {
                    this.rangeIndex++;
                }
                frameSize = (this.rangeIndex < this.rangeList.size() && peakTime >= ((TimeRange) this.rangeList.get(this.rangeIndex)).start) ? 1024 : 2048;
            }
            // lastTimestamp holds the sampleCount of the last emitted window, not a time; -1 makes
            // the first full window due.
            if (this.lastTimestamp < 0 || this.sampleCount - this.lastTimestamp >= frameSize) {
                this.lastTimestamp = this.sampleCount;
                if (!this.ranges.isEmpty()) {
                    while (this.dataStartIndex < this.ranges.size() && peakTime > ((TimeRange) this.ranges.get(this.dataStartIndex)).end) {
                        this.dataStartIndex++;
                    }
                    if (this.dataStartIndex >= this.ranges.size() || peakTime < ((TimeRange) this.ranges.get(this.dataStartIndex)).start) {
                        this.silentCount++;
                        return;
                    }
                }
                // Copies oldest first: with sampleCount 3000, start is 952, so scratch begins at
                // slot 952 and wraps after 2047.
                long start = this.sampleCount - 2048;
                for (int i = 0; i < 2048; i++) {
                    this.scratch[i] = this.window[(int) ((i + start) % 2048L)];
                }
                double rms = 0.0;
                for (float v : this.scratch) {
                    rms += v * v;
                }
                rms = Math.min(1.0, Math.sqrt(rms / Math.max(1, this.scratch.length)));
                // A window of constant 0.002 has RMS 0.002, so a finished result with just its
                // middle time and RMS is queued without analysis.
                if (rms < 0.003) {
                    this.quietCount++;
                    ArrayList arrayList =
                            this.silentChunks;
                    PageData pageData = new PageData(peakTime, 0.0, rms, 0.0);
                    List singletonList = Collections.singletonList(new IdentifiedItem(pageData));
                    PendingResult t = new PendingResult(singletonList, null);
                    arrayList.add(t);
                    return;
                }
                // scratch is reused for the next window, so each chunk keeps its own clone.
                this.pendingChunks.add(new AudioChunk(rms, this.windowSize, peakTime, this.scratch.clone()));
                if (this.pendingChunks.size() >= 8) {
                    flushPending();
                }
            }
        }
    }

    public final void flushPending() {
        if (this.pendingChunks.isEmpty()) {
            return;
        }
        // Copying then clearing keeps later windows out of the task's list; appending the Future
        // keeps results in window order.
        ArrayList chunks = new ArrayList<>(this.pendingChunks);
        this.pendingChunks.clear();
        Future future = this.executor.submit(new ChunkAnalysisTask(this, chunks, 2));
        PendingResult entry = new PendingResult(null, future);
        this.silentChunks.add(entry);
    }

    /**
     * Flushes queued windows first so none are lost, then clears window and interpolation state
     * and rebuilds the limiter and input filter; silentCount and quietCount are kept.
     */
    public final void reset() {
        flushPending();
        this.sampleCount = 0;
        this.lastTimestamp = -1;
        this.lastSampleTime = 0;
        this.nextWindowTime = 0.0;
        this.lastValue = 0.0f;
        this.started = false;
        this.lastPeakTime = 0;
        this.rangeIndex = 0;
        this.limiter = new SettingsPresenter((double) this.windowSize);
        this.gainCurve = this.sampleRate > this.windowSize ? SampleFilter.forSampleRate(this.sampleRate) : null;
    }

    /**
     * Input rate is at least 1, working rate at most 16000: 48000 gives windowSize 16000,
     * windowStep 3.0 and an input filter; 8000 gives step 1.0 and none.
     */
    public final void setSampleRate(int i) {
        int max = Math.max(1, i);
        int min = Math.min(max, 16000);
        if (this.sampleRate == max && this.windowSize == min && this.limiter != null) {
            return;
        }
        flushPending();
        this.sampleRate = max;
        this.windowSize = min;
        this.limiter = new SettingsPresenter((double) min);
        this.gainCurve = max > min ? SampleFilter.forSampleRate(max) : null;
        this.windowStep = ((double) max) / ((double) min);
    }

    /**
     * Sample position to milliseconds, rounded, never negative: 24000 at 48000 Hz gives 500.
     */
    public final long toTimestamp(double timestampSeconds) {
        return Math.max(0L, Math.round(timestampSeconds * 1000.0 / (double) this.sampleRate));
    }
}
