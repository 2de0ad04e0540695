package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide (EPG) addresses the user keeps: the list ("epg_urls", JSON) and the one in use
 * ("epg_current"; empty means the live source's own guide).
 */
public final class EpgPreferences {

    public static List<String> getUrls() {
        String json = Prefs.getString("epg_urls", "");
        List<String> urls = json.isEmpty() ? null : App.instance.gson.fromJson(json, TypeToken.getParameterized(List.class, String.class).getType());
        return urls == null ? new ArrayList<>() : new ArrayList<>(urls);
    }

    public static void putUrls(List<String> urls) {
        Prefs.putString(App.instance.gson.toJson(urls), "epg_urls");
    }

    public static String getCurrent() {
        return Prefs.getString("epg_current", "");
    }

    public static void setCurrent(String url) {
        Prefs.putString(url, "epg_current");
    }

    // Keeps the address at the top of the list; an empty one is the default entry and is not kept.
    public static void add(String url) {
        if (url.isEmpty()) return;
        List<String> urls = getUrls();
        urls.remove(url);
        urls.add(0, url);
        putUrls(urls);
    }

    // Puts the new address where the old one stood; the current one follows the change.
    public static void replace(String oldUrl, String newUrl) {
        List<String> urls = getUrls();
        urls.remove(newUrl);
        int index = urls.indexOf(oldUrl);
        if (index < 0) urls.add(0, newUrl);
        else urls.set(index, newUrl);
        putUrls(urls);
        if (oldUrl.equals(getCurrent())) setCurrent(newUrl);
    }

    // Drops the address; when it was in use, the default guide is used again.
    public static void remove(String url) {
        List<String> urls = getUrls();
        urls.remove(url);
        putUrls(urls);
        if (url.equals(getCurrent())) setCurrent("");
    }
}
