package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * Shared app services and helpers kept under one name:
 * the local proxy server, started on demand ({@link #init()}); the system-bar controller base that
 * the API-level controllers override; a text sink that writes HTML without checked errors; and
 * colour-contrast, map, URI and resource helpers.
 */
public class ConfigManager {
    public static final ProxyManager proxyServer = new ProxyManager();
    public static final ConfigManager INSTANCE = new ConfigManager();
    public static final ConfigManager instance = INSTANCE;

    public final int kind;
    public final Appendable out;

    public ConfigManager() {
        this(0);
    }

    public ConfigManager(int kind) {
        this.kind = kind;
        this.out = null;
    }

    // A sink that appends to out and turns write errors into unchecked ones.
    public ConfigManager(Appendable out) {
        this.kind = 0;
        this.out = out;
    }

    // Starts the local proxy server unless it already runs.
    public void init() {
        proxyServer.startProxyServer();
    }

    // Run before a config is applied: its spiders need the proxy server.
    public void prepare() {
        init();
    }

    // Run before the device list opens: other devices reach this one through the server.
    public void load() {
        init();
    }

    // The seek step sheet of the player.
    public static SliderBinding inflateSlider(LayoutInflater inflater, ViewGroup container) {
        return SliderBinding.inflate(inflater, container);
    }

    public static void startService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    // Scores and sizes never go below 0.
    public static int normalize(int value) {
        return Math.max(0, value);
    }

    // The reference resolved against the base, as a browser resolves a link.
    public static String resolveUri(String baseUri, String referenceUri) {
        String reference = referenceUri == null ? "" : referenceUri;
        if (baseUri == null || baseUri.isEmpty()) return reference;
        return java.net.URI.create(baseUri).resolve(reference).toString();
    }

    // Maps equal when the other is a map with the same entries.
    public static boolean equalsMap(Map<?, ?> map, Object object) {
        if (map == object) return true;
        if (object instanceof Map) return map.entrySet().equals(((Map<?, ?>) object).entrySet());
        return false;
    }

    // Contrast between two tones (L* 0..100): (lighter Y + 5) / (darker Y + 5), Y in 0..100.
    public static double contrastRatio(double toneA, double toneB) {
        return contrastRatioOfY(yFromTone(toneA), yFromTone(toneB));
    }

    public static double contrastRatioOfY(double y1, double y2) {
        double lighter = Math.max(y1, y2);
        double darker = lighter == y2 ? y1 : y2;
        return (lighter + 5.0) / (darker + 5.0);
    }

    // The tone lighter than the given one that reaches the ratio, or -1 when none can.
    public static double lighterTone(double tone, double ratio) {
        if (tone < 0.0 || tone > 100.0) return -1.0;
        double darkY = yFromTone(tone);
        double lightY = ratio * (darkY + 5.0) - 5.0;
        double realContrast = contrastRatioOfY(lightY, darkY);
        double delta = Math.abs(realContrast - ratio);
        if (realContrast < ratio && delta > 0.04) return -1.0;
        double value = toneFromY(lightY) + 0.4;
        return value < 0 || value > 100 ? -1.0 : value;
    }

    private static double yFromTone(double tone) {
        double ft = (tone + 16.0) / 116.0;
        double cube = ft * ft * ft;
        return 100.0 * (cube > 216.0 / 24389.0 ? cube : (116.0 * ft - 16.0) / (24389.0 / 27.0));
    }

    private static double toneFromY(double y) {
        double yNormalized = y / 100.0;
        double f = yNormalized > 216.0 / 24389.0 ? Math.cbrt(yNormalized) : (24389.0 / 27.0 * yNormalized + 16.0) / 116.0;
        return 116.0 * f - 16.0;
    }

    public ConfigManager append(CharSequence text) {
        try {
            out.append(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public ConfigManager append(char c) {
        try {
            out.append(c);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public ConfigManager appendText(String text) {
        return append(text);
    }

    // System-bar control; the controller of each API level overrides these.
    public void hideSystemBars() {
    }

    public void showSystemBars() {
    }

    public boolean isLightStatusBars() {
        return false;
    }

    public void setLightStatusBars(boolean light) {
    }

    public void setLightNavigationBars(boolean light) {
    }

    public void setImmersiveSticky() {
    }
}
