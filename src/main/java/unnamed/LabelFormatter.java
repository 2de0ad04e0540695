/*
 * Maps an int to the prefix, the int, a colon and count; for example, prefix "S", count 5 and
 * input 2 give "S2:5".
 */
package unnamed;

import java.util.function.IntFunction;

public final class LabelFormatter implements IntFunction {
    public final String prefix;
    public final int count;

    public LabelFormatter(String prefix, int count) {
        this.prefix = prefix;
        this.count = count;
    }

    @Override
    public Object apply(int i) {
        return this.prefix + i + ":" + this.count;
    }
}
