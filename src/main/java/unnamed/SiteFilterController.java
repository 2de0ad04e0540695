/*
 * Keeps a list of selected site keys shown as removable chips: comic sources when type is 0, novel
 * sources otherwise. onInputSubmit resolves typed text to a site key through the matching config,
 * adds it if it is new and rebuilds the chips. refreshChips redraws the whole ChipGroup from
 * selectedKeys. The constructor does not set selectedKeys or chipGroup, so both must be assigned
 * before either method runs.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.tornerix.android.tv.bean.ComicSourceConfig;
import com.tornerix.android.tv.bean.NovelSourceConfig;
import com.tornerix.android.tv.bean.Site;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SiteFilterController {
    public final int type;
    public final BaseActivity context;
    /**
     * Holds keys in insertion order; onInputSubmit adds no duplicates.
     */
    public ArrayList selectedKeys;
    public ChipGroup chipGroup;

    public SiteFilterController(BaseActivity activity, int i) {
        this.type = i;
        this.context = activity;
    }

    public final void onInputSubmit(EditText editText) {
        switch (this.type) {
            case 0:
                String input = ViewUtil.textOf(editText);
                if (!TextUtils.isEmpty(input)) {
                    // Text that names a known site is stored as that site's key; unknown text is
                    // stored as typed.
                    Site findSite = ComicSourceConfig.findSite(input);
                    if (findSite != null) {
                        input = findSite.getKey();
                    }
                    // A duplicate only clears the field, and the chips are not rebuilt.
                    if (this.selectedKeys.contains(input)) {
                        editText.setText("");
                        return;
                    } else {
                        this.selectedKeys.add(input);
                        editText.setText("");
                        refreshChips();
                        return;
                    }
                }
                return;
            default:
                // Same flow as type 0, but the text is resolved through NovelSourceConfig.
                String input2 = ViewUtil.textOf(editText);
                if (!TextUtils.isEmpty(input2)) {
                    Site findSite2 = NovelSourceConfig.findSite(input2);
                    if (findSite2 != null) {
                        input2 = findSite2.getKey();
                    }
                    if (this.selectedKeys.contains(input2)) {
                        editText.setText("");
                        return;
                    } else {
                        this.selectedKeys.add(input2);
                        editText.setText("");
                        refreshChips();
                        return;
                    }
                }
                return;
        }
    }

    public final void refreshChips() {
        int i = this.type;
        BaseActivity baseActivity = this.context;
        switch (i) {
            case 0:
                // Every chip is removed and recreated, so chip order follows selectedKeys, and
                // empty keys get no chip.
                this.chipGroup.removeAllViews();
                Iterator it = this.selectedKeys.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (!TextUtils.isEmpty(str)) {
                        CheckableChip chip = new CheckableChip(baseActivity);
                        Site findSite = ComicSourceConfig.findSite(str.trim());
                        // Shows the site's display name when the trimmed key resolves to a site,
                        // and the trimmed key otherwise.
                        chip.setText(findSite != null ? findSite.getDisplayName() : str.trim());
                        chip.setCloseIconVisible(true);
                        chip.setCheckable(false);
                        // The close listener receives the untrimmed key, exactly as it is stored
                        // in selectedKeys.
                        chip.setOnCloseIconClickListener(new ClickDispatcher(this, str, 4));
                        this.chipGroup.addView(chip);
                    }
                }
                return;
            default:
                this.chipGroup.removeAllViews();
                Iterator it2 = this.selectedKeys.iterator();
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    if (!TextUtils.isEmpty(str2)) {
                        CheckableChip chip2 = new CheckableChip(baseActivity);
                        Site findSite2 = NovelSourceConfig.findSite(str2.trim());
                        chip2.setText(findSite2 != null ? findSite2.getDisplayName() : str2.trim());
                        chip2.setCloseIconVisible(true);
                        chip2.setCheckable(false);
                        // Novel chips use ActionClickListener2 for the close icon, also with the
                        // untrimmed key.
                        chip2.setOnCloseIconClickListener(new ActionClickListener2(this, str2, 2));
                        this.chipGroup.addView(chip2);
                    }
                }
                return;
        }
    }

    /**
     * Matching ignores case, and a null key or name counts as empty. Each non-empty term is
     * trimmed and lowercased, and it matches if the key or the name contains it. For example, key
     * MySource and term " src " match because mysource contains src. An empty list returns false.
     */
    public static boolean matchesAnySite(Site site, List<String> list) {
        String lowerCase = site.getKey() == null ? "" : site.getKey().toLowerCase(Locale.ROOT);
        String lowerCase2 = site.getName() == null ? "" : site.getName().toLowerCase(Locale.ROOT);
        for (String str : list) {
            if (!TextUtils.isEmpty(str)) {
                String lowerCase3 = str.trim().toLowerCase(Locale.ROOT);
                if (lowerCase.equals(lowerCase3) || lowerCase2.equals(lowerCase3) || lowerCase.contains(lowerCase3) || lowerCase2.contains(lowerCase3)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same test as matchesAnySite, term by term against the key and the name.
     */
    public static boolean matchesAnyName(Site site, List<String> list) {
        String lowerCase = site.getKey() == null ? "" : site.getKey().toLowerCase(Locale.ROOT);
        String lowerCase2 = site.getName() == null ? "" : site.getName().toLowerCase(Locale.ROOT);
        for (String str : list) {
            if (!TextUtils.isEmpty(str)) {
                String lowerCase3 = str.trim().toLowerCase(Locale.ROOT);
                if (lowerCase.equals(lowerCase3) || lowerCase2.equals(lowerCase3) || lowerCase.contains(lowerCase3) || lowerCase2.contains(lowerCase3)) {
                    return true;
                }
            }
        }
        return false;
    }
}
