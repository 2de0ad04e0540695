package unnamed;

import java.util.function.Function;

/**
 * Stream mappings; kind picks the branch: 21 gives a node's markup text (a node's text form),
 * 22 splits a host mapping "host=target" into its two parts (null when it has no '='), 23 and
 * 24 take the host and the target of such a pair.
 */
public final class MapFunction implements Function {
    public final int kind;

    public MapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 21:
                return String.valueOf(o);
            case 22: {
                String text = ((String) o).trim();
                int split = text.indexOf('=');
                if (split <= 0 || split == text.length() - 1) return null;
                return new String[]{text.substring(0, split).trim(), text.substring(split + 1).trim()};
            }
            case 23:
                return ((String[]) o)[0];
            default:
                return ((String[]) o)[1];
        }
    }
}
