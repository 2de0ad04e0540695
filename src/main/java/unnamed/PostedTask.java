package unnamed;

import android.content.Context;

import com.tornerix.android.tv.bean.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * Work posted to a thread by several owners; kind picks it and says what first, second and third
 * are. 6: the custom spider warm-up site list (first the context, third the callback run once the
 * choice is saved). 16: runs a script (third) on the page of a web-home loader (first) and hands
 * the result to a callback (second).
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PostedTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                LoadTask bridge = (LoadTask) first;
                bridge.webView.evaluateJavascript((String) third, (ScriptResultCallback) second);
                return;
            }
            case 6: {
                // The custom spider warm-up: the spider sites to warm are picked from a list that
                // starts with the sites chosen before; confirming saves them and runs the callback.
                Context context = (Context) first;
                Runnable callback = (Runnable) third;
                ArrayList<Site> sites = new ArrayList<>();
                for (Site site : AppState.instance.getSites()) if (PlaybackUtils.isSpiderSite(site)) sites.add(site);
                List<String> chosen = KeywordType.getCspWarmupSites();
                String[] names = new String[sites.size()];
                boolean[] checked = new boolean[sites.size()];
                for (int i = 0; i < sites.size(); i++) {
                    names[i] = sites.get(i).getName();
                    checked[i] = chosen.contains(sites.get(i).getKey());
                }
                MultiActionTask listener = new MultiActionTask(sites, callback, 0);
                ThemeUtil.createBuilder(context).setTitle(R.string.setting_csp_warmup_custom)
                        .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                        .setPositiveButton(R.string.dialog_positive, (dialog, which) -> listener.onChoicesConfirmed(checked))
                        .setNegativeButton(R.string.dialog_negative, null)
                        .show();
                return;
            }
            default:
                throw new IllegalStateException("no posted task of kind " + kind);
        }
    }
}
