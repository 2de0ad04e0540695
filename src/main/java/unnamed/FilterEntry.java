package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A command a connected controller may send, known by its code; entries with the same code are
 * equal. The lists group the predefined codes: session commands (set rating), library commands
 * (library root, subscribe, unsubscribe, children, item, search, search result); this version has
 * no codes of the extra and other groups.
 */
public final class FilterEntry {
    public static final ErrorType PRIMARY_TYPES = ErrorType.of(new Object[]{40010});
    public static final List SECONDARY_TYPES = Arrays.asList(50000, 50001, 50002, 50003, 50004, 50005, 50006);
    public static final ErrorType EXTRA_TYPES = ErrorType.EMPTY;
    public static final ErrorType OTHER_TYPES = ErrorType.EMPTY;

    public final int commandCode;

    public FilterEntry(int commandCode) {
        this.commandCode = commandCode;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FilterEntry && ((FilterEntry) obj).commandCode == this.commandCode;
    }

    @Override
    public int hashCode() {
        return this.commandCode;
    }
}
