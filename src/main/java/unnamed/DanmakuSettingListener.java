/*
 * Click handler for the danmaku settings panel, where the action code picked at construction
 * selects one of four behaviours. Code 0 opens a settings dialog, and codes 1, 2 and any other
 * value each flip a stored boolean. After flipping, it refreshes the matching on/off label in the
 * fragment's binding. Code 1 also refreshes the auto section, and code 2 also shows or hides the
 * API row and refreshes the load section.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

public final class DanmakuSettingListener implements View.OnClickListener {
    public final int action;
    public final DanmakuSettingsFragment panel;

    public DanmakuSettingListener(DanmakuSettingsFragment danmakuSettingsFragment, int action) {
        this.action = action;
        this.panel = danmakuSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.action;
        // Starts at 0, which is View.VISIBLE. It is changed only when loading turns out to be
        // disabled.
        int visibility = 0;
        DanmakuSettingsFragment danmakuSettingsFragment = this.panel;
        switch (type) {
            case 0: {
                new SettingsDialog().show(danmakuSettingsFragment.getChildFragmentManager(), null);
                break;
            }
            case 1: {
                // Reads the current value with a default of false and stores its inverse.
                // Prefs.putBoolean takes the value first and the key second. The label then
                // re-reads the stored value, so the text shows what was actually saved.
                Prefs.putBoolean(!Prefs.getBoolean("danmaku_auto", false), "danmaku_auto");
                ((MaterialTextView) danmakuSettingsFragment.binding.danmakuAutoText).setText(danmakuSettingsFragment.getOnOffText(Prefs.getBoolean("danmaku_auto", false)));
                danmakuSettingsFragment.updateAutoVisibility();
                break;
            }
            case 2: {
                // The current state comes from PlaybackUtils2 rather than straight from Prefs, but
                // the flipped value is written under "danmaku_load". The following lines re-query
                // the same helper so the label and the row agree with it.
                Prefs.putBoolean(true ^ PlaybackUtils2.isDanmakuLoadEnabled(), "danmaku_load");
                ((MaterialTextView) danmakuSettingsFragment.binding.danmakuLoadText).setText(danmakuSettingsFragment.getOnOffText(PlaybackUtils2.isDanmakuLoadEnabled()));
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) danmakuSettingsFragment.binding.danmakuApi;
                if (!PlaybackUtils2.isDanmakuLoadEnabled()) {
                    // 8 is View.GONE, so the API row takes no space while loading is off.
                    visibility = 8;
                }
                linearLayoutCompat.setVisibility(visibility);
                danmakuSettingsFragment.updateLoadVisibility();
                break;
            }
            default: {
                // Every action code other than 0, 1 and 2 ends up here and toggles
                // "danmaku_spider_first".
                Prefs.putBoolean(!Prefs.getBoolean("danmaku_spider_first", false), "danmaku_spider_first");
                ((MaterialTextView) danmakuSettingsFragment.binding.danmakuSpiderText).setText(danmakuSettingsFragment.getOnOffText(Prefs.getBoolean("danmaku_spider_first", false)));
            }
        }
    }
}
