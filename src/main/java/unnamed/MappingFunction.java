/*
 * Function whose kind picks one of fifteen mappings, each combining the fixed argument string with
 * the input. The mappings rewrite image request paths, format numbers, parse sites and live
 * entries, build proxy rules, read settings maps, or start a site search.
 */
package unnamed;

import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;
import com.google.gson.JsonElement;

import java.util.Locale;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;
    public final String argument;

    public MappingFunction(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                ImageRequest entry = (ImageRequest) o;
                return new ImageRequest(HashUtils.concat(argument, entry.path), entry.height, entry.width, entry.type);
            }
            case 1: {
                return ((ListEntry) o).find(argument);
            }
            case 2: {
                // The argument is the format pattern and the input is its only value, formatted
                // with the default locale; a non-Float input fails the cast.
                Object[] args = {(Float) o};
                return String.format(Locale.getDefault(), argument, args);
            }
            case 3: {
                return Epg.create(argument, (String) o);
            }
            case 4: {
                return Live.objectFrom((JsonElement) o, argument);
            }
            case 5: {
                return ((SettingsMap) o).getMap(argument).getString("url", "");
            }
            case 6: {
                return ((ProxyRule) o).build(argument, "http");
            }
            case 7: {
                SettingsMap settingsMap = (SettingsMap) o;
                // Height is fixed at -1 and type at 4; a missing width also reads as -1.
                return new ImageRequest(HashUtils.concat(argument, settingsMap.getString("path", null)), -1, settingsMap.getInt("width", -1), 4);
            }
            case 8: {
                return HashUtils.join(argument, "/", (String) o);
            }
            case 9: {
                return ((ProxyRule) o).build(argument, "socks");
            }
            case 10: {
                ImageRequest entry = (ImageRequest) o;
                return new ImageRequest(String.format(argument, entry.path), entry.height, entry.width, entry.type);
            }
            case 11: {
                Site site = (Site) o;
                // Submits a search of this site for argument, with false and the page string "1",
                // and returns whatever submit returns.
                return DelayedExecutor.instance.submit(new SearchTask(site, argument, false, "1"));
            }
            case 12: {
                return Site.objectFrom((JsonElement) o, argument);
            }
            case 13: {
                String value = (String) o;
                // The input is cast but ignored, so the result is always argument.
                return argument;
            }
            default: {
                // Any kind above 13 or below 0 lands here and returns the nested map named by
                // argument.
                return ((SettingsMap) o).getMap(argument);
            }
        }
    }
}
