/*
 * Builds, fills and saves the config dialog. createDialogBuilder inflates the layout and stores
 * its views in binding, and every later callback and saveConfig read binding. onPrepareDialog
 * loads the current config of configType and keeps its URL in originalUrl. saveConfig passes the
 * typed URL and name to buildConfig, which uses originalUrl and editMode to update, reuse, create
 * or delete a stored config. The result goes to the parent fragment and the dialog closes.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.db.AppDatabase;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

/**
 * Dialog for adding or editing a config of one type; configType 0, 1 and 2 select vod, live and
 * wall. The parent fragment must implement ConfigSaveListener, because saveConfig casts it to it.
 */
public class ConfigEditDialog extends BaseDialogFragment {

    public final ActivityResultLauncher resultLauncher;
    public ConfigDialogBinding binding;
    public int configType;
    /**
     * The URL the dialog opened with. In edit mode it picks the stored entry that buildConfig
     * updates or deletes, even after the URL field has been changed.
     */
    public String originalUrl;
    /**
     * Switches the title, the positive button text and the name prefill, and decides whether an
     * empty URL is rejected or deletes the stored entry.
     */
    public boolean editMode;
    public boolean showOnStart = true;

    /**
     * Registration happens in the constructor, as AndroidX requires registerForActivityResult
     * before the fragment is created.
     */
    public ConfigEditDialog() {
        ResultContract contract = new ResultContract(3);
        this.resultLauncher = registerForActivityResult(contract, new LauncherResultCallback(this, 5));
    }

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = ThemeUtil.newDialogBuilder(this.requireActivity());
        // Inflated without a parent, since the view is attached to the dialog through setView.
        View root = this.getLayoutInflater().inflate(R.layout.dialog_config, null, false);
        int id;
        TextInputLayout choose;
        TextInputEditText name;
        MaterialButton negative;
        MaterialButton positive;
        MaterialTextView title;
        TextInputEditText url;
        TextInputLayout input;
        // Each required view is looked up in turn. The first missing one is reported by its
        // resource name, and the method returns null with binding left unset.
        choose = (TextInputLayout) ViewFinder.findChild(root, R.id.choose);
        if (choose == null) {
            id = R.id.choose;
            Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return null;
        }
        input = (TextInputLayout) ViewFinder.findChild(root, R.id.input);
        if (input == null) {
            id = R.id.input;
            Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return null;
        }
        name = (TextInputEditText) ViewFinder.findChild(root, R.id.name);
        if (name == null) {
            id = R.id.name;
            Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return null;
        }
        negative = (MaterialButton) ViewFinder.findChild(root, R.id.negative);
        if (negative == null) {
            id = R.id.negative;
            Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return null;
        }
        positive = (MaterialButton) ViewFinder.findChild(root, R.id.positive);
        if (positive == null) {
            id = R.id.positive;
            Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return null;
        }
        title = (MaterialTextView) ViewFinder.findChild(root, R.id.title);
        if (title == null) {
            id = R.id.title;
            Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return null;
        }
        url = (TextInputEditText) ViewFinder.findChild(root, R.id.url);
        if (url == null) {
            id = R.id.url;
            Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            return null;
        }
        // Binding is created only once all seven views exist, so later callbacks cast its fields
        // without null checks.
        this.binding = new ConfigDialogBinding((LinearLayoutCompat) root, choose, name, negative, positive, title, url, 3);
        return builder.setView(root);
    }

    /**
     * Every button and field gets its own listener instance. The second constructor argument tells
     * apart instances of the same listener class.
     */
    @Override
    public final void onDialogReady() {
        ((MaterialButton) this.binding.negative).setOnClickListener(new ConfigDialogClickListener(this, 0));
        ((MaterialButton) this.binding.positive).setOnClickListener(new ConfigDialogClickListener(this, 1));
        ((TextInputLayout) this.binding.choose).setEndIconOnClickListener(new ConfigDialogClickListener(this, 2));
        ((TextInputEditText) this.binding.url).addTextChangedListener(new HostTextWatcher(this, 0));
        ((TextInputEditText) this.binding.url).setOnEditorActionListener(new ConfigEditorActionListener(this, 0));
        ((TextInputEditText) this.binding.name).setOnEditorActionListener(new ConfigEditorActionListener(this, 1));
    }

    @Override
    public final void onPrepareDialog() {
        Config config;
        switch (this.configType) {
            case 0:
                config = AppState.instance.getConfig();
                break;
            case 1:
                config = LiveConfigFactory.instance.getConfig();
                break;
            case 2:
                config = WallConfigFactory.instance.getConfig();
                break;
            default:
                config = null;
        }
        MaterialTextView titleView = (MaterialTextView) this.binding.title;
        Object[] args = new Object[2];
        // The title format takes two arguments: the action (edit or add) and the type name.
        args[0] = this.getString(this.editMode ? R.string.remote_trust_config_edit : R.string.remote_trust_config_add);
        int typeResId;
        switch (this.configType) {
            case 0:
                typeResId = R.string.setting_vod;
                break;
            case 1:
                typeResId = R.string.setting_live;
                break;
            case 2:
                typeResId = R.string.setting_wall;
                break;
            default:
                typeResId = R.string.remote_trust_config_type;
                break;
        }
        args[1] = this.getString(typeResId);
        titleView.setText(this.getString(R.string.setting_config_dialog_title, args));
        ((MaterialButton) this.binding.positive).setText(this.editMode ? R.string.dialog_edit : R.string.dialog_positive);
        ((TextInputEditText) this.binding.name).setText(this.editMode ? config.getName() : "");
        // The current URL is prefilled in add mode too, so when adding only the name starts empty.
        String configUrl = config.getUrl();
        this.originalUrl = configUrl;
        ((TextInputEditText) this.binding.url).setText(configUrl);
        // Puts the cursor after the prefilled URL; an empty or null URL puts it at 0.
        int cursorPosition = TextUtils.isEmpty(this.originalUrl) ? 0 : this.originalUrl.length();
        ((TextInputEditText) this.binding.url).setSelection(cursorPosition);
    }

    /**
     * Runs after super.onStart. The width is a share of the screen width, clamped between 320 and
     * 560 dp, and the height wraps the content. For example, 1080 px on a screen that is not large
     * gives round(1080 * 0.92) = 994 px, kept if that lies inside both bounds.
     */
    @Override
    public final void onStart() {
        Window window;
        WindowManager.LayoutParams layoutParams;
        boolean largeScreen;
        super.onStart();
        if (this.dialog != null && (window = this.dialog.getWindow()) != null) {
            window = this.dialog.getWindow();
            layoutParams = window.getAttributes();
            largeScreen = DisplayUtil.isLargeScreen(requireContext());
            float widthRatio = largeScreen ? 0.58F : 0.92F;
            int screenWidth = DisplayUtil.getScreenWidth(requireContext());
            int maxWidth = DisplayUtil.dp2px(560);
            int minWidth = DisplayUtil.dp2px(320);
            int targetWidth = Math.round((float) screenWidth * widthRatio);
            int cappedWidth = Math.min(targetWidth, maxWidth);
            // The minimum is applied last, so it wins over the cap.
            cappedWidth = Math.max(cappedWidth, minWidth);
            layoutParams.width = cappedWidth;
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT.
            layoutParams.height = -2;
            layoutParams.gravity = Gravity.CENTER;
            ViewUtil.getWindowChild(0, window).setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            int width = layoutParams.width;
            window.setLayout(width, layoutParams.height);
        }

        ((TextInputEditText) this.binding.url).requestFocus();
    }

    /**
     * When buildConfig returns null, the dialog stays open with a URL-required toast and focus on
     * the URL field. Otherwise the config goes to the parent fragment before dismissal.
     */
    public final void saveConfig() {
        String url = TextUtil.getText((TextInputEditText) this.binding.url);
        String configName = ((TextInputEditText) this.binding.name).getText().toString().trim();
        Config config = this.buildConfig(url, configName);

        if (config == null) {
            PlaybackHelper.showToastResource(R.string.remote_trust_config_url_required);
            ((TextInputEditText) this.binding.url).requestFocus();
            return;
        }

        // requireParentFragment throws IllegalStateException when this dialog has no parent
        // fragment.
        ConfigSaveListener listener = (ConfigSaveListener) this.requireParentFragment();
        listener.onConfigSaved(config);
        this.dismissInternal(false, false);
    }

    /**
     * Returns null only for an empty URL in add mode.
     */
    public final Config buildConfig(String url, String name) {
        // In edit mode, clearing the URL deletes the stored entry for originalUrl and returns
        // Config.vod, live or wall for the type, or Config.create for any other type.
        if (url.isEmpty()) {
            if (!this.editMode) return null;
            if (!TextUtils.isEmpty(this.originalUrl)) {
                Config.delete(this.originalUrl, this.configType);
            }
            switch (this.configType) {
                case 0:
                    return Config.vod();
                case 1:
                    return Config.live();
                case 2:
                    return Config.wall();
                default:
                    return Config.create(this.configType);
            }
        }

        if (this.editMode) {
            // The lookup uses originalUrl, not the new URL, so a changed URL rewrites that same
            // entry.
            return Config.find(this.originalUrl, this.configType).url(url).name(name).update();
        }

        // In add mode, an entry that already has this URL and type is returned unchanged, and the
        // typed name is not applied to it.
        Config existingConfig = AppDatabase.get().getConfigDao()
                .find(url, this.configType);
        if (existingConfig != null) return existingConfig;

        return Config.create(this.configType).url(url).name(name).update();
    }
}
