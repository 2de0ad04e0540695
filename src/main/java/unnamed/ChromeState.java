package unnamed;

import android.graphics.Color;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * How the home screen shows the system bars: the bar colours (0 keeps the theme's), the mode
 * ("normal", "edge" draws under the bars, "immersive" hides them), the icon style of each bar
 * ("auto", "light" or "dark") and who handles back ("native" or "web").
 */
public final class ChromeState {
    public final int statusBarColor;
    public final int navigationBarColor;
    public final String mode;
    public final String statusBarStyle;
    public final String navigationBarStyle;
    public final String back;

    public ChromeState(int statusBarColor, int navigationBarColor, String mode, String statusBarStyle, String navigationBarStyle, String back) {
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
        this.mode = mode;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.back = back;
    }

    // The plain home: theme colours, bars shown, back handled by the app.
    public static ChromeState defaults() {
        return new ChromeState(0, 0, "normal", "auto", "auto", "native");
    }

    /**
     * Reads a chrome config such as {"mode":"edge","statusBarColor":"#000000"}; a missing or
     * empty mode gives the fallback mode, a null config the defaults with that mode.
     */
    public static ChromeState of(JsonObject chrome, String fallbackMode) {
        if (chrome == null) chrome = new JsonObject();
        return new ChromeState(color(chrome, "statusBarColor"), color(chrome, "navigationBarColor"),
                BaseDecoder.ifEmpty(text(chrome, "mode"), BaseDecoder.ifEmpty(fallbackMode, "normal")),
                BaseDecoder.ifEmpty(text(chrome, "statusBarStyle"), "auto"),
                BaseDecoder.ifEmpty(text(chrome, "navigationBarStyle"), "auto"),
                BaseDecoder.ifEmpty(text(chrome, "back"), "native"));
    }

    private static String text(JsonObject chrome, String key) {
        JsonElement element = chrome.get(key);
        return element == null || !element.isJsonPrimitive() ? "" : element.getAsString().trim();
    }

    // A colour given as "#RRGGBB" or "#AARRGGBB"; anything else keeps the theme's colour.
    private static int color(JsonObject chrome, String key) {
        try {
            return Color.parseColor(text(chrome, key));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return 0;
        }
    }
}
