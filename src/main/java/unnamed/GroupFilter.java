package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The sites the user blocked: their keys are kept as a JSON list under "site_block_keys", and
 * the site lists leave them out unless hidden sites are asked for.
 */
public final class GroupFilter {

    public static Set<String> blockedKeys() {
        try {
            List<String> keys = App.instance.gson.fromJson(Prefs.getString("site_block_keys", "[]"), TypeToken.getParameterized(List.class, String.class).getType());
            return keys == null ? new LinkedHashSet<>() : new LinkedHashSet<>(keys);
        } catch (Exception e) {
            return new LinkedHashSet<>();
        }
    }

    public static List<Site> filter(List<Site> sites, boolean includeHidden) {
        if (includeHidden) return new ArrayList<>(sites);
        Set<String> blocked = blockedKeys();
        List<Site> items = new ArrayList<>();
        for (Site site : sites) if (!blocked.contains(site.getKey())) items.add(site);
        return items;
    }
}
