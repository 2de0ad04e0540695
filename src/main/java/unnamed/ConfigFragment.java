/*
 * Builds the webhook settings dialog in code and keeps three preferences: the address, the preset
 * key and the custom field list. The preset buttons, the fields text and the choose button are
 * tied together by updatePresets, which runs on every preset change. The address is checked only
 * on save. onStart replaces the positive button's click handler so an invalid address keeps the
 * dialog open. Dismissing runs dismissListener when one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The playback webhook settings: the address the player reports to and the fields each report
 * carries, chosen by a preset or one by one under the custom preset. Everything is kept in Prefs.
 */
public final class ConfigFragment extends BaseDialogFragment {
    // The fields a report can carry, in the order the chooser lists them.
    public static final String[] OPTIONS = {"event", "title", "episode", "episode_index", "site", "site_key", "vod_id", "url", "position", "duration", "progress", "speed", "state", "poster", "type", "year", "area", "actor", "director", "remark", "device", "time"};
    // The presets in the order of the preset buttons; basic and standard take the first 6 and 12 fields.
    public static final String[] PRESET_KEYS = {"basic", "standard", "full", "custom"};
    /**
     * Seeds the custom preset when it is chosen with no fields picked.
     */
    public static final List<String> CUSTOM_DEFAULTS = Arrays.asList("event", "title", "episode", "site", "position", "duration");
    /**
     * Matches PRESET_KEYS and the button labels by index; presetIndex and the preset button checks
     * rely on that order.
     */
    public static final int[] PRESET_IDS = {R.id.presetBasic, R.id.presetStandard, R.id.presetFull, R.id.presetCustom};

    /**
     * Built in createDialogBuilder; every other method reads its views, so that must run first.
     */
    public Binding binding;
    public DismissCallback dismissListener;
    // The fields picked under the custom preset.
    public final Set<String> customSelection = new LinkedHashSet<>();

    public static final class Binding {
        public LinearLayout root;
        public TextInputLayout textLayout;
        public TextInputEditText text;
        public MaterialButtonToggleGroup presetGroup;
        public MaterialButton chooseFields;
        public MaterialTextView fields;
    }

    @Override
    public DialogBuilder createDialogBuilder() {
        android.content.Context context = requireContext();
        binding = new Binding();
        binding.root = new LinearLayout(context);
        binding.root.setOrientation(LinearLayout.VERTICAL);
        // With 20dp side padding the top gets half of it, 10dp, and the bottom none.
        int pad = DisplayUtil.dp(20);
        binding.root.setPadding(pad, pad / 2, pad, 0);
        binding.textLayout = new TextInputLayout(context);
        binding.textLayout.setHint("回调地址（http:// 或 https://）");
        binding.text = new TextInputEditText(binding.textLayout.getContext());
        binding.text.setSingleLine(true);
        binding.text.setText(Prefs.getString("playback_webhook_url", ""));
        binding.textLayout.addView(binding.text);
        binding.root.addView(binding.textLayout);
        binding.presetGroup = new MaterialButtonToggleGroup(context);
        binding.presetGroup.setSingleSelection(true);
        // Together with single selection, exactly one preset stays checked once one is checked.
        binding.presetGroup.setSelectionRequired(true);
        String[] labels = {"基础", "标准", "全部", "自定义"};
        for (int i = 0; i < PRESET_IDS.length; i++) {
            // Each button takes its id from PRESET_IDS, so a checked id maps back to a preset
            // index.
            MaterialButton button = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
            button.setId(PRESET_IDS[i]);
            button.setText(labels[i]);
            binding.presetGroup.addView(button);
        }
        binding.root.addView(binding.presetGroup);
        binding.fields = new MaterialTextView(context);
        binding.root.addView(binding.fields);
        binding.chooseFields = new MaterialButton(context);
        binding.chooseFields.setText("选择字段");
        binding.chooseFields.setOnClickListener(v -> chooseFields());
        binding.root.addView(binding.chooseFields);
        // The stored list is JSON with "[]" as default; a null result leaves the selection empty.
        List<String> stored = com.tornerix.android.tv.App.instance.gson.fromJson(Prefs.getString("playback_webhook_fields", "[]"), PlaybackWebhookStore.entriesType);
        if (stored != null) customSelection.addAll(stored);
        // No stored preset gives "standard", index 1. An unknown stored key gives indexOf -1,
        // which Math.max turns into 0, basic.
        int preset = Math.max(0, Arrays.asList(PRESET_KEYS).indexOf(Prefs.getString("playback_webhook_preset", "standard")));
        binding.presetGroup.check(PRESET_IDS[preset]);
        // Added after the initial check, so loading never seeds defaults. Uncheck events from the
        // old button are skipped.
        binding.presetGroup.addOnButtonCheckedListener((group, id, checked) -> {
            if (!checked) return;
            // Choosing custom with nothing picked starts from the default fields.
            if (id == R.id.presetCustom && customSelection.isEmpty()) customSelection.addAll(CUSTOM_DEFAULTS);
            updatePresets();
        });
        binding.text.addTextChangedListener(new HostTextWatcher(this, 3));
        // Runs directly because the listener missed the initial check.
        updatePresets();
        DialogBuilder builder = ThemeUtil.createBuilder(context);
        builder.setTitle("播放回调");
        builder.setView(binding.root);
        // The null listener is replaced in onStart.
        builder.setPositiveButton("保存", null);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    @Override
    public void onStart() {
        // The button is read after super.onStart, by which time the dialog has been shown and its
        // buttons exist.
        super.onStart();
        // The dialog stays open while the address is invalid.
        if (getDialog() instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> save());
        }
    }

    public static int presetIndex(int buttonId) {
        // An id that matches no preset gives 1, standard; View.NO_ID is one such case.
        for (int i = 0; i < PRESET_IDS.length; i++) if (PRESET_IDS[i] == buttonId) return i;
        return 1;
    }

    // The fields the checked preset sends.
    public final Set<String> currentFields() {
        int checked = binding.presetGroup.getCheckedButtonId();
        // Custom returns the live set itself, not a copy.
        if (checked == R.id.presetCustom) return customSelection;
        // Basic sends event through site_key (6), standard adds vod_id through speed (12), and
        // full sends all 22. An id that is neither basic nor standard also counts as full.
        int count = checked == R.id.presetBasic ? 6 : checked == R.id.presetStandard ? 12 : OPTIONS.length;
        return new LinkedHashSet<>(Arrays.asList(OPTIONS).subList(0, count));
    }

    // Shows the fields of the checked preset; they can be picked one by one only under custom.
    public final void updatePresets() {
        // The set keeps insertion order, so custom fields appear in the order they were added.
        binding.fields.setText("发送字段：" + TextUtils.join(", ", currentFields()));
        binding.chooseFields.setEnabled(binding.presetGroup.getCheckedButtonId() == R.id.presetCustom);
    }

    public final void saveSelection() {
        // The custom list is written even when another preset is checked, so it survives a switch
        // away and back.
        Prefs.putString(com.tornerix.android.tv.App.instance.gson.toJson(new java.util.ArrayList<>(customSelection), PlaybackWebhookStore.entriesType), "playback_webhook_fields");
        updatePresets();
    }

    public final void chooseFields() {
        boolean[] checked = new boolean[OPTIONS.length];
        // The chooser starts from the current custom set. The array changes as boxes are ticked,
        // and only the confirm button passes it on.
        for (int i = 0; i < OPTIONS.length; i++) checked[i] = customSelection.contains(OPTIONS[i]);
        ThemeUtil.createBuilder(requireContext()).setTitle("选择字段")
                .setMultiChoiceItems(OPTIONS, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (d, which) -> new MultiTypeCallback(this, 0).onChoicesConfirmed(checked))
                .setNegativeButton("取消", null).show();
    }

    public final void save() {
        String url = binding.text.getText() == null ? "" : binding.text.getText().toString().trim();
        if (!url.isEmpty() && !url.startsWith("http://") && !url.startsWith("https://")) {
            binding.textLayout.setError("地址须以 http:// 或 https:// 开头");
            return;
        }
        // All three preferences are written before dismiss, so the dismiss listener already sees
        // the new values.
        Prefs.putString(url, "playback_webhook_url");
        Prefs.putString(PRESET_KEYS[presetIndex(binding.presetGroup.getCheckedButtonId())], "playback_webhook_preset");
        saveSelection();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs on every dismiss, whether after save or cancel.
        if (dismissListener != null) dismissListener.run();
    }
}
