package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

/**
 * Iterator that passes each element of the source through function.
 */
public final class n02 extends MappingIterator {
    public final Function function;

    public n02(Iterator iterator, Function function) {
        super(iterator);
        // A null function fails here, not on the first element.
        function.getClass();
        this.function = function;
    }

    @Override
    public Object transform(Object obj) {
        return this.function.apply(obj);
    }
}
