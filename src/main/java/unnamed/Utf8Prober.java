/*
 * Tracks whether a byte stream fits one charset by feeding every byte to a coding state machine
 * and each completed character to a distribution analyzer. stateMachine, distributionAnalyzer and
 * lastBytes must be assigned, and reset must run before the first handleData so that state starts
 * at START. State then stays START until the machine reports an error or a valid sequence, or
 * until enough characters give high confidence.
 */
package unnamed;

import java.util.Arrays;

/**
 * Multi-byte charset prober that feeds a coding state machine and a
 * character distribution analyzer.
 */
public final class Utf8Prober extends BaseDecoder {

    /**
     * Start state
     */
    private static final int START = 1;

    private static final int VALID = 2;

    private static final int ERROR = 3;

    public SequenceModel stateMachine;
    public DistributionAnalyzer distributionAnalyzer;
    public int state;

    /**
     * Two-byte window for a character split across calls: index 0 keeps the previous buffer's last
     * byte, and index 1 receives the current buffer's first byte.
     */
    public byte[] lastBytes;

    @Override
    public final void reset() {
        stateMachine.currentState = 0;
        state = START;

        distributionAnalyzer.reset();
        Arrays.fill(lastBytes, (byte) 0);
    }

    @Override
    public final String getCharsetName() {
        return Constants.CHARSET_NAME;
    }

    @Override
    public final float getConfidence() {
        return distributionAnalyzer.getConfidence();
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final int handleData(int len, byte[] buf) {
        final byte[] lastBytes = this.lastBytes;
        final SequenceModel stateMachine = this.stateMachine;
        BaseDistributionAnalyzer distributionAnalyzer = this.distributionAnalyzer;
        for (int i = 0; i < len; i++) {
            final int codingState = stateMachine.nextState(buf[i]);
            // State machine code 1 ends the scan as ERROR and code 2 ends it as VALID; code 0
            // means a character has just completed.
            if (codingState == START) {
                state = ERROR;
                break;
            } else if (codingState == 2) {
                state = VALID;
                break;
            }
            if (codingState == 0) {
                int charLen = stateMachine.currentCharLen;
                // A character completed at the first byte may have started in the previous buffer,
                // so it is analysed through lastBytes instead of buf.
                if (i == 0) {
                    lastBytes[1] = buf[0];
                    distributionAnalyzer.handleChar(0, charLen, lastBytes);
                } else {
                    distributionAnalyzer.handleChar(i - 1, charLen, buf);
                }
            }
        }

        // Saved for the next call. len must be at least 1, because buf[len - 1] is read
        // unconditionally.
        lastBytes[0] = buf[len - 1];

        // Exactly 1024 characters is not enough. For example, 1500 characters at confidence 0.97
        // turn the state to VALID, while 0.90 leaves it at START.
        if (state == START) {
            if (distributionAnalyzer.totalChars > 1024) {
                // After more than 1024 analysed chars, a high enough
                // confidence is reported as a match
                float confidence = distributionAnalyzer.getConfidence();
                if (confidence > SURE_YES) {
                    state = VALID;
                }
            }
        }

        return state;
    }

    public static final CodingStateModel PROFILE = new CodingStateModel(new CompatHelper(CodingStateModel.CLASS_TABLE, 1), 5, new CompatHelper(CodingStateModel.STATE_TABLE, 1), CodingStateModel.CHAR_LEN_TABLE, Constants.CHARSET_NAME);

    /**
     * Above this confidence the data is reported as a match
     */
    protected static final float SURE_YES = 0.95f;
}
