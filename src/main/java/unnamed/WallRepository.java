package unnamed;

/**
 * The wallpaper and privacy choices of the settings page. "wall" holds the preset wallpaper
 * number: 10 to 19 are the built-in presets, 0 means the image of the wall config.
 */
public final class WallRepository {
    public static final int FIRST_PRESET = 10;
    public static final int LAST_PRESET = 19;

    private WallRepository() {
    }

    public static int getWall() {
        return Prefs.getInt("wall", 0);
    }

    public static boolean isPresetWall(int wall) {
        return wall >= FIRST_PRESET && wall <= LAST_PRESET;
    }

    // The preset after the current one, back to the first after the last (or from the config image).
    public static int nextPresetWall() {
        int wall = getWall();
        return isPresetWall(wall) && wall < LAST_PRESET ? wall + 1 : FIRST_PRESET;
    }

    // Incognito: what is watched is not written to the history.
    public static boolean isIncognito() {
        return Prefs.getBoolean("incognito", false);
    }
}
