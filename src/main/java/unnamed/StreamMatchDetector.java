/*
 * Identifies a byte stream by running a set of state models side by side, stopping at the first
 * model that matches or once every model has failed. reset must run before feeding, since it
 * rewinds every model and marks them all active. feed keeps the active models at the front of
 * matchers, with activeCount as the boundary. getResult returns the name of the matched model, or
 * null while none has matched.
 */
package unnamed;

public final class StreamMatchDetector extends BaseDecoder {
    public static final HzStateModel PATTERN_ONE = new HzStateModel(new CompatHelper(HzStateModel.classTable, 1), 6, new CompatHelper(HzStateModel.stateTable, 1), HzStateModel.charLengths, Constants.HZ_GB_2312);
    public static final Iso2022CnStateModel PATTERN_TWO = new Iso2022CnStateModel(new CompatHelper(Iso2022CnStateModel.classTable, 1), 9, new CompatHelper(Iso2022CnStateModel.stateTable, 1), Iso2022CnStateModel.charLengths, Constants.ISO_2022_CN);
    public static final Iso2022JpStateModel PATTERN_THREE = new Iso2022JpStateModel(new CompatHelper(Iso2022JpStateModel.classTable, 1), 10, new CompatHelper(Iso2022JpStateModel.stateTable, 1), Iso2022JpStateModel.charLengths, Constants.ISO_2022_JP);
    public static final Iso2022KrStateModel PATTERN_FOUR = new Iso2022KrStateModel(new CompatHelper(Iso2022KrStateModel.classTable, 1), 6, new CompatHelper(Iso2022KrStateModel.stateTable, 1), Iso2022KrStateModel.charLengths, Constants.ISO_2022_KR);
    public int activeCount;
    public SequenceModel[] matchers;
    // 1 while still matching, 2 once a model matched, 3 once every model failed
    public int state;
    public String result;

    @Override
    public final void reset() {
        this.state = 1;
        for (int i = 0; i < this.matchers.length; i++) {
            this.matchers[i].currentState = 0;
        }
        this.activeCount = this.matchers.length;
        this.result = null;
    }

    @Override
    public final int feed(int length, byte[] bytes) {
        // Scanning stops once state leaves 1, so after a match or total failure, further feeds
        // change nothing until reset.
        for (int i = 0; i < length && this.state == 1; i++) {
            // The loop walks downward so that the matcher swapped into slot j comes from a higher
            // index that has already seen this byte.
            for (int j = this.activeCount - 1; j >= 0; j--) {
                int next = this.matchers[j].nextState(bytes[i]);
                // A nextState of 1 means this model failed and 2 means it matched; any other value
                // keeps it running.
                if (next == 1) {
                    this.activeCount--;
                    if (this.activeCount <= 0) {
                        this.state = 3;
                        return 3;
                    } else if (j != this.activeCount) {
                        // Move the failed matcher behind the active ones
                        SequenceModel swapped = this.matchers[this.activeCount];
                        this.matchers[this.activeCount] = this.matchers[j];
                        this.matchers[j] = swapped;
                    }
                } else if (next == 2) {
                    this.state = 2;
                    // The name is recorded before returning so that getResult can report which
                    // model matched.
                    this.result = this.matchers[j].model.getName();
                    return 2;
                }
            }
        }
        return this.state;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final float getProgressFactor() {
        return 0.99f;
    }

    @Override
    public final String getResult() {
        return this.result;
    }
}
