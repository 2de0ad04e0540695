package unnamed;

import java.util.function.Supplier;

/**
 * A supplier: it hands out the value it holds, such as a DNS config waiting to be applied; kind
 * tells its callers' uses apart.
 */
public final class ConfigRef implements Supplier {
    public final int kind;
    public final Object value;

    public ConfigRef(int kind) {
        this(kind, null);
    }

    public ConfigRef(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
