/*
 * One Runnable with two modes. Mode 0 runs the capture loop: it reads 16-bit samples from the
 * AudioRecord held in PageState2, scales them to floats and measures an RMS level. It then
 * optionally filters the samples, passes them through AudioAnalyzer and BandwidthEstimator, and
 * posts each resulting PageData through App.post. Mode 1 is posted when the loop throws; it marks
 * the PageModel stopped and refreshes it. The loop runs while the shared running flag is set, and
 * the finally block clears that flag and releases the recorder.
 */
package unnamed;

import android.media.AudioRecord;

import com.tornerix.android.tv.App;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecorderTask implements Runnable {

    public final PageState2 recorder;
    public final int mode;

    // Records and analyses audio until the recorder is stopped.
    public AudioRecorderTask(PageState2 recorder) {
        this.mode = 0;
        this.recorder = recorder;
    }

    // Reports a failed recording to the listener.
    public AudioRecorderTask(PageState2 recorder, Throwable error) {
        this.mode = 1;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        // Failure path: stopped is set before refresh so that the refresh sees the final state.
        if (mode == 1) {
            PageModel listener = (PageModel) recorder.model;
            listener.stopped = true;
            listener.refresh();
            return;
        }

        AtomicBoolean running = (AtomicBoolean) recorder.running;
        // Both buffers take the analyzer's buffer size and each read asks for at most that many
        // samples, so every index below read stays in bounds.
        int bufferSize = ((AudioAnalyzer) recorder.analyzer).getBufferSize();
        short[] shortBuffer = new short[bufferSize];
        float[] floatBuffer = new float[((AudioAnalyzer) recorder.analyzer).getBufferSize()];
        try {
            ((AudioRecord) recorder.audioRecord).startRecording();
            while (running.get()) {
                int read = ((AudioRecord) recorder.audioRecord).read(shortBuffer, 0, bufferSize);
                // A zero or negative result (no data or an AudioRecord error code) is skipped, and
                // the loop checks running again.
                if (read <= 0) {
                    continue;
                }

                for (int i = 0; i < read; i++) {
                    // Dividing by 32768 maps 16-bit samples to roughly -1..1; for example -32768
                    // becomes -1.0 and 16384 becomes 0.5.
                    floatBuffer[i] = shortBuffer[i] / 32768f;
                }

                double sum = 0.0;
                for (int i = 0; i < read; i++) {
                    float v = floatBuffer[i];
                    sum += v * v;
                }
                // level is the RMS of the unfiltered samples, capped at 1.0.
                double rms = Math.sqrt(sum / Math.max(1, read));
                double level = Math.min(1.0, rms);

                SettingsPresenter cleaner = (SettingsPresenter) recorder.filters;
                // When filters are present, each sample passes through both stages in order and is
                // clamped to [-1, 1] in place, so the analyzer sees filtered data.
                if (cleaner != null) {
                    for (int i = 0; i < read; i++) {
                        float sample = floatBuffer[i];
                        double filtered = ((SampleFilter) cleaner.firstStage).process(sample);
                        double shaped = ((SampleFilter) cleaner.secondStage).process(filtered);
                        floatBuffer[i] = (float) Math.max(-1.0, Math.min(1.0, shaped));
                    }
                }

                AudioAnalyzer analyzer = (AudioAnalyzer) recorder.analyzer;
                long now = System.currentTimeMillis();
                int minLen = Math.min(read, analyzer.getBufferSize());
                PageData data;
                // Fewer than 128 usable samples give an all-zero PageData stamped with the current
                // time, and analyze is not called.
                if (minLen < 128) {
                    data = new PageData(now, 0.0, 0.0, 0.0);
                } else {
                    double s = 0.0;
                    for (int i = 0; i < minLen; i++) {
                        float sample = floatBuffer[i];
                        s += sample * sample;
                    }
                    double mean = s / Math.max(1, minLen);
                    double rms2 = Math.sqrt(mean);
                    // Unlike level, this RMS is computed after filtering.
                    data = analyzer.analyze(Math.min(1.0, rms2), read, now, floatBuffer);
                }

                BandwidthEstimator tracker = (BandwidthEstimator) recorder.levelTracker;
                if (tracker != null) {
                    // The tracker combines the analysis with the level measured before filtering.
                    data = tracker.update(data, level);
                }

                if (recorder.model != null) {
                    // A frame is posted only while a model is attached; 25 is handed to
                    // DispatchRunnable3 unchanged.
                    App.post(new DispatchRunnable3(recorder, data, 25));
                }
            }
        } catch (Throwable e) {
            if (recorder.model != null) {
                App.post(new AudioRecorderTask(recorder, e));
            }
        } finally {
            // Runs on normal exit and on failure, so however the loop ends the flag ends up false
            // and the recorder is released.
            running.set(false);
            recorder.release();
        }
    }
}
