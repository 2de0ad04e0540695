/*
 * Casts its argument to the class chosen by type and returns one numeric field or getter of it,
 * widened to long, as a ToLongFunction.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;

import java.io.File;
import java.util.function.ToLongFunction;

/**
 * Reads a long value from the given object; which value depends on the type passed to the constructor.
 */
public final class LongFieldExtractor implements ToLongFunction<Object> {
    public final int type;

    public LongFieldExtractor(int type) {
        this.type = type;
    }

    @Override
    public final long applyAsLong(Object item) {
        // The object must match the class of its case, or the cast throws ClassCastException.
        // Every type outside 0 to 13 reads ImageItem.sortKey.
        switch(this.type) {
            case 0:
                return ((StreamSpec) item).duration;
            case 1:
                return ((History) item).getCreateTime();
            case 2:
                return ((TimestampedItem) item).timestamp;
            case 3:
                return ((IdentifiedItem) item).id;
            case 4:
                return ((RangedItem) item).start;
            case 5:
                return ((RangedItem) item).end;
            case 6:
                return ((KeyedItem) item).key;
            case 7:
                return ((SizedFileItem) item).size;
            case 8:
                // File.lastModified returns 0 when the file does not exist or cannot be read.
                return ((File) item).lastModified();
            case 9:
                return ((DurationItem) item).getDuration();
            case 10:
                return ((DurationProvider) item).getDuration();
            case 11:
                return ((PlaybackInfo) item).timeoutMs;
            case 12:
                // Unboxing a null Integer throws NullPointerException.
                return ((Integer) item).longValue();
            case 13:
                return ((IndexedItem2) item).index;
            default:
                return ((ImageItem) item).sortKey;
        }
    }
}
