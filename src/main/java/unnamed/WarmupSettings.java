package unnamed;

import java.lang.reflect.Type;

/**
 * The spider warmup setting: whether it is on ("csp_warmup") and which sites it warms
 * ("csp_warmup_mode": 1 the default spider sites, 2 the chosen sites in "csp_warmup_sites").
 */
public final class WarmupSettings {
    // The JSON list of site keys in "csp_warmup_sites".
    public static final Type SITE_LIST_TYPE = KeywordType.TYPE;

    private WarmupSettings() {
    }

    // Turns warmup on with the given mode.
    public static void refresh(int mode) {
        Prefs.putValue(true, "csp_warmup");
        Prefs.putInt(mode, "csp_warmup_mode");
    }
}
