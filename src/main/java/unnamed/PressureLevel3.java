/*
 * Four ordered levels, each storing an int from 0 to 3.
 */
package unnamed;

public enum PressureLevel3 {
    NONE(0), CAPACITY(1), MODERATE(2), CRITICAL(3);

    public final int level;

    PressureLevel3(int level) {
        this.level = level;
    }
}
