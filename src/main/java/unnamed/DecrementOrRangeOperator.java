/*
 * Integer operator whose behavior is fixed by the constructor that built it: the BoundedSource
 * constructor selects mode 0 and ignores its argument, and the no-argument one selects mode 1.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class DecrementOrRangeOperator implements IntUnaryOperator {
    public final int mode;

    public DecrementOrRangeOperator(BoundedSource source) {
        this.mode = 0;
    }

    public DecrementOrRangeOperator() {
        this.mode = 1;
    }

    // mode 0 checks the requested size against the int limit, mode 1 decrements without going below zero
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        switch (this.mode) {
            case 0:
                if (i > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException(String.format("Request %,d exceeds maximum %,d",
                            Integer.valueOf(i), Integer.valueOf(Integer.MAX_VALUE)));
                }
                return i;
            default:
                // Floors at zero: 5 gives 4, while 0 gives 0 instead of -1.
                return Math.max(0, i - 1);
        }
    }
}
