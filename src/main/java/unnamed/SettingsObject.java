package unnamed;

import java.util.ArrayList;

/**
 * A JSON array of a parsed settings document; its items are maps (SettingsMap), arrays, strings,
 * numbers or booleans.
 */
public final class SettingsObject extends ArrayList<Object> {
}
