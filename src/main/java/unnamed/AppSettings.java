package unnamed;

import java.io.File;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local sources (sites served from files under the local folder, kept as JSON under
 * "local_sites"), path helpers, the shared AudioManager and a few switches.
 */
public final class AppSettings {
    private static final Pattern GROUP = Pattern.compile("┃\\[([^]]+)]");
    public static final ArrayList<Site> sources = new ArrayList<>();
    public static boolean showSecret;
    public static AudioManager audioManager;
    // Whether images with a gainmap are decoded in software first on Android 14.
    public static final Supplier<Boolean> hardwareGainmapFix = () -> Prefs.getBoolean("hardware_gainmap_fix", true);

    private AppSettings() {
    }

    public static AudioManager getAudioManager(Context context) {
        if (audioManager == null) audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager;
    }

    // The folder local sources are served from.
    public static String getLocalPrefix() {
        return Prefs.getString("local_prefix", Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    // The folder of the PHP sources, inside the local folder.
    public static String getPhpRoot() {
        return Prefs.getString("php_root", getLocalPrefix() + "/php");
    }

    public static ArrayList<Site> getLocalSites() {
        List<Site> items = App.instance.gson.fromJson(Prefs.getString("local_sites", "[]"), new TypeToken<List<Site>>() {}.getType());
        sources.clear();
        if (items != null) sources.addAll(items);
        return new ArrayList<>(sources);
    }

    public static void save(ArrayList<Site> sites) {
        sources.clear();
        sources.addAll(sites);
        Prefs.put(App.instance.gson.toJson(sites), "local_sites");
    }

    // Adds a spider site (type 3, api the file path) for each script file not listed yet, keyed by
    // its path, saves the list and returns how many were added.
    public static int addEntries(List files, ArrayList<Site> sites) {
        ArrayList<Site> merged = getLocalSites();
        int added = 0;
        for (Object item : files) {
            File file = (File) item;
            String path = file.getAbsolutePath();
            boolean known = false;
            for (Site site : merged) known |= path.equals(site.key);
            if (known) continue;
            Site site = new Site();
            String name = file.getName();
            site.key = path;
            site.name = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            site.type = 3;
            site.api = path;
            merged.add(site);
            added++;
        }
        if (added > 0) save(merged);
        sites.clear();
        sites.addAll(merged);
        return added;
    }

    public static void deleteSites(Collection<String> keys) {
        ArrayList<Site> sites = getLocalSites();
        sites.removeIf(site -> keys.contains(site.getKey()));
        save(sites);
    }

    // A site whose name carries the group marker "┃[私密]" is hidden unless secrets are shown.
    public static boolean isSecret(Site site) {
        Matcher matcher = GROUP.matcher(site.getName());
        return matcher.find() && "私密".equals(matcher.group(1));
    }

    // Forward slashes, no leading, trailing or doubled slash: " /a//b/ " gives "a/b".
    public static String normalize(String path) {
        String value = path == null ? "" : path.trim().replace('\\', '/');
        while (value.contains("//")) value = value.replace("//", "/");
        while (value.startsWith("/")) value = value.substring(1);
        while (value.endsWith("/")) value = value.substring(0, value.length() - 1);
        return value;
    }

    public static String normalizePath(String path) {
        return normalize(path);
    }

    // One path per line (or comma), normalized, without empties or repeats, in order.
    public static ArrayList<String> parsePaths(String text) {
        LinkedHashSet<String> paths = new LinkedHashSet<>();
        for (String item : (text == null ? "" : text).split("[\\n,]")) {
            String path = normalize(item);
            if (!path.isEmpty()) paths.add(path);
        }
        return new ArrayList<>(paths);
    }

    // The icon shows its description as a tooltip and keeps its long-press action.
    public static void updateTooltip(View view, View.OnLongClickListener listener, CharSequence description) {
        view.setOnLongClickListener(listener);
        view.setLongClickable(listener != null);
        TooltipCompat.setTooltipText(view, listener == null ? description : null);
    }

    // Asks for audio focus; gives an AudioManager.AUDIOFOCUS_REQUEST_* result (1 granted, 2 delayed).
    public static int requestFocus(AudioManager manager, FocusRequest request) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (request.platformRequest == null) {
                AudioConfig config = request.attributes;
                AudioAttributes attributes = new AudioAttributes.Builder().setContentType(config.contentType).setFlags(config.flags).setUsage(config.usage).build();
                request.platformRequest = new AudioFocusRequest.Builder(request.focusGain).setAudioAttributes(attributes)
                        .setWillPauseWhenDucked(request.pauseWhenDucked).setAcceptsDelayedFocusGain(request.acceptsDelayedFocus)
                        .setOnAudioFocusChangeListener(request.listener, request.handler).build();
            }
            return manager.requestAudioFocus(request.platformRequest);
        }
        return manager.requestAudioFocus(request.listener, AudioManager.STREAM_MUSIC, request.focusGain);
    }

    // Gives up the focus the request holds.
    public static void abandonFocus(AudioManager manager, FocusRequest request) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (request.platformRequest != null) manager.abandonAudioFocusRequest(request.platformRequest);
            return;
        }
        manager.abandonAudioFocus(request.listener);
    }
}
