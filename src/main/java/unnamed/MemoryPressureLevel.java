/*
 * Four ordered pressure levels, each storing an int level equal to its position, 0 to 3.
 */
package unnamed;

public enum MemoryPressureLevel {
    NONE(0),
    CAPACITY(1),
    MODERATE(2),
    CRITICAL(3);

    public final int level;

    MemoryPressureLevel(int i) {
        this.level = i;
    }
}
