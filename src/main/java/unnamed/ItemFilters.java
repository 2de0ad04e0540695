package unnamed;

import com.tornerix.android.tv.bean.Danmaku;

import java.util.function.Predicate;

/**
 * Item filters of lists; kind picks the test. Kind 12 keeps danmaku entries that have a URL.
 */
public final class ItemFilters implements Predicate {
    public final int kind;

    public ItemFilters(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 12:
            default:
                return Danmaku.isValid((Danmaku) item);
        }
    }
}
