/*
 * Counts characters of two or more bytes that a SequenceModel accepts and turns that count into a
 * confidence. feed moves state from 1 to 3 or 2 on the model's codes, or to 2 once confidence
 * passes 0.95.
 */
package unnamed;

// Detects an encoding by feeding bytes through a state machine model.
public final class EncodingProber extends ApkInstaller {
    public static final ProberConfig CONFIG;
    public int count;
    public SequenceModel model;
    public int state;

    /**
     * reset must run first: state starts at 0, and only state 1 lets feed's confidence check
     * advance it.
     */
    @Override
    public final void reset() {
        this.model.currentState = 0;
        this.count = 0;
        this.state = 1;
    }

    @Override
    public final String getName() {
        return Constants.ENCODING_NAME;
    }

    @Override
    public final float confidence() {
        int i = this.count;
        // Computes 1 - 0.99 × 0.5^count: count 4 gives about 0.938 and count 5 about 0.969, so the
        // fifth multi-byte character first passes 0.95. Counts of 6 or more give 0.99.
        if (i < 6) {
            float f = 0.99f;
            for (int i2 = 0; i2 < this.count; i2++) {
                f *= 0.5f;
            }
            return 1.0f - f;
        }
        return 0.99f;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final int feed(int length, byte[] bytes) {
        SequenceModel model = this.model;
        int code;
        for (int i = 0; i < length; i++) {
            code = model.nextState(bytes[i]);
            if (code == 1) {
                this.state = 3;
                break;
            } else if (code == 2) {
                this.state = 2;
                break;
            } else if (code == 0 && model.currentCharLen >= 2) {
                this.count++;
            }
        }
        if (this.state == 1 && confidence() > 0.95f) {
            this.state = 2;
        }
        return this.state;
    }

    static {
        CONFIG = new ProberConfig(new CompatHelper(ProberConfig.CLASS_DATA, 1), 16, new CompatHelper(ProberConfig.STATE_DATA, 1), ProberConfig.LENGTHS, Constants.ENCODING_NAME);
    }
}
