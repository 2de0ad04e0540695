package unnamed;

import com.lanmo.android.lab.R;

/**
 * The colour LUT in use: the picked file of files/lut ("lut_selected", none for the original
 * picture) and how strongly it applies ("lut_strength", 0 to 100).
 */
public final class LutSettings {
    private LutSettings() {
    }

    public static boolean hasSelection() {
        return !selectedKey().isEmpty();
    }

    public static String selectedKey() {
        return Prefs.getString("lut_selected", "");
    }

    // The name of the LUT in use, or "original".
    public static String currentName() {
        return hasSelection() ? selectedKey() : DisplayUtil.getString(R.string.lut_original);
    }

    public static int strength() {
        return Math.max(0, Math.min(100, Prefs.getInt("lut_strength", 100)));
    }

    public static boolean isLutEnabled() {
        return hasSelection();
    }

    // Seconds a LUT is previewed before it applies ("lut_preview_seconds", 1 to 8).
    public static int previewSeconds() {
        return Math.max(1, Math.min(8, Prefs.getInt("lut_preview_seconds", 2)));
    }

    // Picks a LUT; null goes back to the original picture.
    public static void select(LutPreset preset) {
        Prefs.put(preset == null ? "" : preset.key, "lut_selected");
    }
}
