/*
 * Dialog for editing TmdbConfig settings. onCreate sizes and dims the window, binds the inputs,
 * fills them from TmdbSettings.getConfig() and wires the source, cancel and save views to
 * DialogButtonListener instances with ids 0, 1 and 2. onStart runs after onCreate when the dialog
 * is shown and sets the window width again with a smaller cap, so its width is the one that
 * applies. updateSiteSummary rereads the config to show the enabled and skipped site counts.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerix.android.tv.bean.TmdbConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.util.List;

public final class TmdbConfigDialog extends BaseDialog {
    public final BaseActivity host;
    public final TmdbDialogOptions options;
    /**
     * These views stay null until onCreate binds them.
     */
    public TextView sourceConfigView;
    public EditText apiKeyInput;
    public EditText langInput;
    public EditText apiHostInput;
    public EditText imageHostInput;
    public EditText omdbInput;

    public TmdbConfigDialog(BaseActivity host, TmdbDialogOptions options) {
        super(host, ThemeUtil.getDialogTheme(host));
        this.host = host;
        this.options = options;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tmdb_config);

        Context context = getContext();
        Window window = getWindow();
        if (window != null) {
            float dimAmount = 0.58f;
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 90% of the screen, capped at 960dp; a 1080px screen gives 972px unless
            // dp2px(960) is smaller.
            params.width = Math.min(Math.round(DisplayUtil.getScreenWidth(context) * 0.9f), DisplayUtil.dp2px(960));
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = dimAmount;
            ViewUtil.prepareDecorView(0, window).setPadding(0, 0, 0, 0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
            window.setLayout(params.width, params.height);
            // The show listener is built with this dialog and 90% of the screen height, for
            // example 1800px on a 2000px screen.
            int maxHeight = (int) (DisplayUtil.getScreenHeight(context) * 0.9f);
            setOnShowListener(new DialogHeightLimiter(this, maxHeight, 1));
        }

        apiKeyInput = (EditText) findViewById(R.id.apiKey);
        langInput = (EditText) findViewById(R.id.lang);
        apiHostInput = (EditText) findViewById(R.id.apiHost);
        imageHostInput = (EditText) findViewById(R.id.imageHost);
        omdbInput = (EditText) findViewById(R.id.omdb);
        sourceConfigView = (TextView) findViewById(R.id.sourceConfig);
        sourceConfigView.setOnClickListener(new DialogButtonListener(this, 0));
        // This call comes after sourceConfigView is bound; before that, updateSiteSummary returns
        // without doing anything.
        updateSiteSummary();

        TmdbConfig config = TmdbSettings.getConfig();
        // The access token takes priority and the API key is the fallback; when both are empty the
        // field stays blank.
        String primaryKey = config.getAccessToken();
        if (TextUtils.isEmpty(primaryKey)) {
            primaryKey = config.getApiKey();
        }
        if (!TextUtils.isEmpty(primaryKey)) {
            apiKeyInput.setText(primaryKey);
        }
        // A null or empty language falls back to zh-CN.
        langInput.setText(TextUtils.isEmpty(config.getLanguage()) ? "zh-CN" : config.getLanguage());
        apiHostInput.setText(config.getApiHost());
        imageHostInput.setText(config.getImageHost());
        if (!TextUtils.isEmpty(config.getOmdbApiKey())) {
            omdbInput.setText(config.getOmdbApiKey());
        }

        findViewById(R.id.cancel).setOnClickListener(new DialogButtonListener(this, 1));
        findViewById(R.id.save).setOnClickListener(new DialogButtonListener(this, 2));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Landscape uses 52% of the width and portrait uses 90%, both capped at 560dp; a 1920px
        // landscape width gives Math.round(998.4) = 998px if dp2px(560) is larger.
        boolean horizontal = DisplayUtil.isLandscape(getContext());
        float widthRatio = horizontal ? 0.52f : 0.9f;
        window.setLayout(Math.min(Math.round(DisplayUtil.getScreenWidth(getContext()) * widthRatio), DisplayUtil.dp2px(560)), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        ViewUtil.prepareDecorView(0, window).setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.58f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public final void updateSiteSummary() {
        if (sourceConfigView == null) {
            return;
        }
        // The config is reread on every call, so calling this after the site lists change
        // refreshes the text.
        TmdbConfig config = TmdbSettings.getConfig();
        int enabledCount;
        int disabledCount;
        enabledCount = config.getEnabledSites().size();
        disabledCount = config.getDisabledSites().size();
        StringBuilder summary = new StringBuilder();
        // Zero enabled sites gives the all-sites wording, and any other number shows the enabled
        // count; the skipped count is appended in both cases.
        summary.append(enabledCount == 0 ? "全部站点启用匹配" : "启用匹配 " + enabledCount + " 项"
        );
        summary.append(" · 跳过 ").append(disabledCount).append(" 项");
        sourceConfigView.setText(summary.toString());
    }


    public static String textOf(EditText editText) {
        // A null view or null text gives an empty string without calling ViewUtil.getText.
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return ViewUtil.getText(editText);
    }

    public static void putStringArray(JsonObject root, String key, List values) {
        if (values == null || values.isEmpty()) return;
        JsonArray array = new JsonArray();
        // Elements are cast to String, so a non-String entry throws ClassCastException; null and
        // empty strings are skipped, so ["a", "", null] becomes ["a"].
        for (String value : (List<String>) values) {
            if (TextUtils.isEmpty(value)) continue;
            array.add(value);
        }
        // The key is added only when at least one value is kept, so a null, empty or all-blank
        // list leaves root unchanged.
        if (array.size() > 0) root.add(key, array);
    }
}
