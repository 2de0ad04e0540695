/*
 * Builds the danmaku settings page and keeps its four rows in step with stored settings.
 * createView inflates the layout and binds each row and its value text. It must run first, because
 * setupListeners and initView both read the binding it stores. setupListeners gives each row a
 * DanmakuSettingListener with its own index. initView fills the texts from Prefs and
 * PlaybackUtils2, then runs a visibility chain: the load setting gates the api row, the api URL
 * also gates the auto row, and the auto preference also gates the spider row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public class DanmakuSettingsFragment extends BaseFragment {

    public PageState2 binding;

    @Override
    public final LayoutBinding createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_setting_danmaku, container, false);

        // missingId is moved to each ID just before that view is looked up, so on failure it holds
        // the first view that was not found; with danmakuLoad absent, the message names
        // danmakuLoad.
        int missingId = R.id.danmakuApi;
        LinearLayoutCompat danmakuApi = (LinearLayoutCompat) CommonUtils.findChildById(view, R.id.danmakuApi);
        if (danmakuApi != null) {
            missingId = R.id.danmakuApiText;
            MaterialTextView danmakuApiText = (MaterialTextView) CommonUtils.findChildById(view, R.id.danmakuApiText);
            if (danmakuApiText != null) {
                missingId = R.id.danmakuAuto;
                LinearLayoutCompat danmakuAuto = (LinearLayoutCompat) CommonUtils.findChildById(view, R.id.danmakuAuto);
                if (danmakuAuto != null) {
                    missingId = R.id.danmakuAutoText;
                    MaterialTextView danmakuAutoText = (MaterialTextView) CommonUtils.findChildById(view,
                            R.id.danmakuAutoText);
                    if (danmakuAutoText != null) {
                        missingId = R.id.danmakuLoad;
                        LinearLayoutCompat danmakuLoad = (LinearLayoutCompat) CommonUtils.findChildById(view,
                                R.id.danmakuLoad);
                        if (danmakuLoad != null) {
                            missingId = R.id.danmakuLoadText;
                            MaterialTextView danmakuLoadText = (MaterialTextView) CommonUtils.findChildById(view,
                                    R.id.danmakuLoadText);
                            if (danmakuLoadText != null) {
                                missingId = R.id.danmakuSpider;
                                LinearLayoutCompat danmakuSpider = (LinearLayoutCompat) CommonUtils.findChildById(view,
                                        R.id.danmakuSpider);
                                if (danmakuSpider != null) {
                                    missingId = R.id.danmakuSpiderText;
                                    MaterialTextView danmakuSpiderText = (MaterialTextView) CommonUtils
                                            .findChildById(view, R.id.danmakuSpiderText);
                                    if (danmakuSpiderText != null) {
                                        // The root view is cast to LinearLayoutCompat, so the
                                        // layout's root must be of that type; binding is stored
                                        // and returned in one step.
                                        return binding = new PageState2((LinearLayoutCompat) view, danmakuApi,
                                                danmakuApiText, danmakuAuto, danmakuAutoText, danmakuLoad,
                                                danmakuLoadText, danmakuSpider, danmakuSpiderText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // failure message.
        Failures.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Each row gets its own index: api 0, auto 1, load 2, spider 3.
     */
    @Override
    public final void setupListeners() {
        ((LinearLayoutCompat) binding.danmakuApi).setOnClickListener(new DanmakuSettingListener(this, 0));
        ((LinearLayoutCompat) binding.danmakuAuto).setOnClickListener(new DanmakuSettingListener(this, 1));
        ((LinearLayoutCompat) binding.danmakuLoad).setOnClickListener(new DanmakuSettingListener(this, 2));
        ((LinearLayoutCompat) binding.danmakuSpider).setOnClickListener(new DanmakuSettingListener(this, 3));
    }

    @Override
    public final void initView() {
        // TextUtils.isEmpty counts null as empty, so a missing URL and an empty one both show
        // "none", and any other value shows "yes".
        String loadUrl = PlaybackUtils2.getHttpPlaybackUrl();
        ((MaterialTextView) binding.danmakuApiText).setText(getString(TextUtils.isEmpty(loadUrl) ? R.string.none : R.string.yes));
        ((MaterialTextView) binding.danmakuAutoText).setText(getOnOffText(Prefs.getBoolean("danmaku_auto", false)));
        ((MaterialTextView) binding.danmakuLoadText).setText(getOnOffText(PlaybackUtils2.isDanmakuLoadEnabled()));
        ((MaterialTextView) binding.danmakuSpiderText).setText(getOnOffText(Prefs.getBoolean("danmaku_spider_first", false)));

        // Load being enabled is read a second time here, and updateLoadVisibility reads it again,
        // so each visibility step works from current values.
        boolean loadEnabled = PlaybackUtils2.isDanmakuLoadEnabled();
        ((LinearLayoutCompat) binding.danmakuApi).setVisibility(loadEnabled ? View.VISIBLE : View.GONE);
        updateLoadVisibility();
    }

    /**
     * Maps true to setting_on and false to setting_off.
     */
    public final String getOnOffText(boolean enabled) {
        return getString(enabled ? R.string.setting_on : R.string.setting_off);
    }

    /**
     * The auto row shows only when loading is enabled and a URL is set. It then calls
     * updateAutoVisibility, so the spider row also hides whenever the auto row hides.
     */
    public final void updateLoadVisibility() {
        boolean enabled = PlaybackUtils2.isDanmakuLoadEnabled();
        boolean hasLoadUrl = !TextUtils.isEmpty(PlaybackUtils2.getHttpPlaybackUrl());
        ((LinearLayoutCompat) binding.danmakuAuto).setVisibility((enabled && hasLoadUrl) ? View.VISIBLE : View.GONE);
        updateAutoVisibility();
    }

    /**
     * The spider row needs all three values to be true: with loading enabled, a URL set and
     * danmaku_auto false, it is GONE.
     */
    public final void updateAutoVisibility() {
        boolean enabled = PlaybackUtils2.isDanmakuLoadEnabled();
        boolean hasLoadUrl = !TextUtils.isEmpty(PlaybackUtils2.getHttpPlaybackUrl());
        boolean auto = Prefs.getBoolean("danmaku_auto", false);
        ((LinearLayoutCompat) binding.danmakuSpider).setVisibility((enabled && hasLoadUrl && auto) ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls initView again each time the page is shown, so texts and visibility come from current
     * settings and not from the values read when it was last shown.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initView();
        }
    }

}
