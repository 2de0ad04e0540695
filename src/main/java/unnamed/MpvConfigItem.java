/*
 * Holds one mpv configuration entry: its name, type, text or path, description, enabled flag and
 * timestamp. The type string is turned into a localized label for display.
 */
package unnamed;

import com.lanmo.android.lab.R;

public final class MpvConfigItem {
    public String name;
    public String type;
    public String text;
    public String path;
    public String description;
    public boolean enabled;
    public long timestamp;
    
    public final boolean isDefault() {
        return "default".equals(type);
    }
    
    /**
     * Only exact, case-sensitive matches of the known type strings get their own label. A null or
     * unknown type falls through to the text label.
     */
    public final String getDisplayName() {
        if (isDefault()) {
            return DisplayUtil.getString(R.string.mpv_config_default);
        } else if ("custom_button".equals(type)) {
            return DisplayUtil.getString(R.string.mpv_config_custom_buttons);
        } else if ("url".equals(type)) {
            return DisplayUtil.getString(R.string.mpv_config_url);
        } else if ("file".equals(type)) {
            return DisplayUtil.getString(R.string.mpv_config_local);
        } else {
            return DisplayUtil.getString(R.string.mpv_config_text);
        }
    }
}
