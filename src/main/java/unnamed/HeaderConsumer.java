/*
 * Copies one key/value entry into an OkHttp Request.Builder as a BiConsumer; the mode decides
 * whether the value is read as a list or as a single string.
 */
package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

import okhttp3.Request;

public final class HeaderConsumer implements BiConsumer {
    public final int mode;
    public final Request.Builder builder;

    public HeaderConsumer(Request.Builder builder, int mode) {
        this.mode = mode;
        this.builder = builder;
    }

    @Override
    public final void accept(Object key, Object value) {
        int i = this.mode;
        Request.Builder builder = this.builder;
        String str = (String) key;
        switch (i) {
            // In mode 0 the value is a List; it is filtered with FilterFunction(4), and each
            // surviving element goes with the key to DispatchConsumer.
            case 0:
                ((List) value).stream().filter(new FilterFunction(4)).forEach(new DispatchConsumer(builder,str,5));
                return;
            default:
                // header replaces any earlier value stored under this name instead of adding a
                // second one.
                builder.header(str, (String) value);
        }

    }
}
