/*
 * LinkedHashMap with typed getters that never fail on a wrong type. Each getter reads the key and
 * returns the value only if it has the expected type, and otherwise returns a default or a new
 * empty object.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SettingsMap extends LinkedHashMap {
	public final SettingsObject getObject(String key) {
		Object object = get(key);
		// A missing or mistyped entry gives a new SettingsObject that is not put into the map, so
		// changes made to it are not kept.
		return (object instanceof SettingsObject) ? (SettingsObject) object : new SettingsObject();
	}

	public final boolean getBoolean(String key) {
		Object object = get(key);
		// Only a stored Boolean true gives true; a missing key, or a String such as "true", gives
		// false.
		return (object instanceof Boolean) && (boolean) object;
	}

	public final int getInt(String key, int defaultValue) {
		Object object = get(key);
		// Any Number is accepted and narrowed, e.g. a stored Double 3.9 gives 3.
		return (object instanceof Number) ? ((Number) object).intValue() : defaultValue;
	}

	public final long getLong(String key, long defaultValue) {
		Object object = get(key);
		return (object instanceof Number) ? ((Number) object).longValue() : defaultValue;
	}

	public final SettingsMap getMap(String key) {
		Object object = get(key);
		// As with getObject, the empty SettingsMap returned for a missing key is not stored back.
		return (object instanceof SettingsMap) ? (SettingsMap) object : new SettingsMap();
	}

	public final String getString(String key, String defaultValue) {
		Object object = get(key);
		return (object instanceof String) ? ((String) object) : defaultValue;
	}
}
