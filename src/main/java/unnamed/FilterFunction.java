package unnamed;

import com.tornerix.android.tv.bean.Device;

import java.util.function.Predicate;

/**
 * Stream filters; kind picks the test: 20 keeps devices of the app (not DLNA renderers), every other
 * kind keeps the elements that are not null.
 */
public final class FilterFunction implements Predicate {
    public final int kind;

    public FilterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            case 20:
                return ((Device) o).isApp();
            default:
                return o != null;
        }
    }
}
