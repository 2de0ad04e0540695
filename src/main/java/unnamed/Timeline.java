/*
 * An abstract timeline whose shared EMPTY instance has no windows or periods.
 */
package unnamed;

/** A timeline of windows and periods; EMPTY has neither. */
public abstract class Timeline extends ExpiryPolicy {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
            // With a count of zero no index is valid, 0 included, so callers must check
            // getWindowCount() before asking for a window.
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // No uid can match, so every lookup returns -1, meaning not found.
            return -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
    };
}
