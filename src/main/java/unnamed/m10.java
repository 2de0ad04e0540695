package unnamed;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.tukaani.xz.LZMA2Options;

/** For each 7z method, the option types it accepts; methods without options accept none. */
public final class m10 {
    public static final Map<SevenZMethod, r> a = new EnumMap<>(SevenZMethod.class);

    static {
        for (SevenZMethod method : SevenZMethod.values()) {
            a.put(method, new r());
        }
        // LZMA and LZMA2 take full options or just a dictionary size; the others a level.
        a.put(SevenZMethod.LZMA, new r(LZMA2Options.class, Number.class));
        a.put(SevenZMethod.LZMA2, new r(LZMA2Options.class, Number.class));
        a.put(SevenZMethod.DEFLATE, new r(Number.class));
        a.put(SevenZMethod.DEFLATE64, new r(Number.class));
        a.put(SevenZMethod.BZIP2, new r(Number.class));
        a.put(SevenZMethod.DELTA_FILTER, new r(Number.class));
    }
}
