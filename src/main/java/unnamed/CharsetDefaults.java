package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset used when none is given. */
public final class CharsetDefaults {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
