/*
 * Turns irregular time and value updates into values written at a fixed step to a PcmBuffer. It
 * interpolates linearly from the last value toward each new target, clamped to -1..1. A first
 * call, a time that does not advance, or a gap wider than sampleCount restarts the ramp with a
 * single direct write.
 */
package unnamed;

public final class VolumeRamp {
    public final PcmBuffer output;
    public int sampleCount;
    public double nextSampleTime;
    public double sampleIntervalSec;
    public float lastValue;
    public long lastTimeUs;
    public boolean initialized;

    public VolumeRamp(int i, PcmBuffer audioBuffer) {
        this.output = audioBuffer;
        this.sampleCount = Math.max(1, i);
        // The step is sampleCount / 22050, e.g. 441 gives 0.02; the floor of 1 keeps it positive.
        this.sampleIntervalSec = this.sampleCount / 22050.0d;
    }

    public final void rampTo(long j, float f) {
        float clampedTarget = Math.max(-1.0f, Math.min(1.0f, f));

        if (!this.initialized || j <= this.lastTimeUs || j - this.lastTimeUs > this.sampleCount) {
            this.nextSampleTime = j;
            this.lastValue = clampedTarget;
            this.lastTimeUs = j;
            this.initialized = true;
            this.output.write(clampedTarget);
            this.nextSampleTime += this.sampleIntervalSec;
        } else {
            while (this.nextSampleTime <= j) {
                double startTime = this.lastTimeUs;
                double endTime = j;
                double clampedDuration = Math.max(1.0d, endTime - startTime);
                // Fraction of the way to j, e.g. last value 0 at time 0, target 1 at time 10 and a
                // due time of 5 write 0.5.
                double clampedProgress = Math.max(0.0d, Math.min(1.0d, (this.nextSampleTime - startTime) / clampedDuration));
                float f2 = clampedTarget - this.lastValue;
                float interpolatedValue = (float) (this.lastValue + (f2 * clampedProgress));
                PcmBuffer pcmBuffer = this.output;
                pcmBuffer.write(interpolatedValue);
                this.nextSampleTime += this.sampleIntervalSec;
            }
            this.lastValue = clampedTarget;
            this.lastTimeUs = j;
        }
    }
}
