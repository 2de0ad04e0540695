/*
 * Builds in code a dialog that lists the extensions loaded from ExtensionStore, one row each with
 * a status line and three buttons, plus a button that picks a script file through the
 * activity-result launcher. createDialogBuilder creates the Binding and fills the list. refresh
 * rebuilds every row from items, and reloadExtensions rereads the store first. edit opens a second
 * dialog that parses the stored target into a mode and flags. Its save button turns them back into
 * strings with formatTarget and collectOptions, stores them, then reloads and scrolls to the saved
 * row. Dismissing the main dialog runs callback when one is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The web-home extension dialog: lists the installed extensions, switches them on and off,
 * edits or removes them, and adds one from a script file. selectedId is the row to scroll to.
 */
public final class GestureState extends BaseDialogFragment {

    /**
     * Views made by createDialogBuilder; binding stays null until then, and refresh checks for
     * that.
     */
    public static final class Binding {
        public LinearLayout root;
        // The scrolling list of rows.
        public CustomNestedScrollView footerLayout;
        public LinearLayoutCompat list;
        public MaterialButton addButton;
    }

    public final ActivityResultLauncher launcher;
    public Binding binding;
    public Runnable callback;
    /**
     * InstalledExtension objects in row order; each reload replaces the list instead of changing
     * it.
     */
    public ArrayList items = new ArrayList();
    /**
     * Compared with each row's id in refresh; edit's save sets it so the scrolling refresh can
     * find that row.
     */
    public String selectedId = "";
    // The form open for editing, and the extension it edits (null for a new one).
    public boolean editing;
    public ExtensionForm pendingForm;
    public InstalledExtension pendingItem;

    public GestureState() {
        // Registering here, while the fragment is being constructed, meets the AndroidX rule that
        // registerForActivityResult runs before the fragment is created.
        launcher = registerForActivityResult(new ResultContract(3), new MultiTypeCallback(this, 25));
    }

    public static ArrayList loadItems() {
        return ExtensionStore.load();
    }

    /**
     * Gives an empty string for a null input or null text, and trims only the ends.
     */
    public static String textOf(TextInputEditText input) {
        return input == null || input.getText() == null ? "" : input.getText().toString().trim();
    }

    // The target of an extension: "*" for every site, the site keys, or "!" and the keys left
    // out; "i:" in front when keys ignore case (flag 2).
    public static String formatTarget(TextInputEditText patternInput, int mode, int flags) {
        // Fullwidth commas become commas and every ASCII space is removed, so "a，b" with mode 2
        // and flags 2 gives keys "a,b", target "!a,b" and result "i:!a,b". Mode 1 gives "a,b", and
        // mode 0 or empty keys give "*" ("i:*" with flag 2).
        String keys = textOf(patternInput).replace('，', ',').replace(" ", "");
        String target = mode == 0 || keys.isEmpty() ? "*" : mode == 2 ? "!" + keys : keys;
        return (flags & 2) != 0 ? "i:" + target : target;
    }

    public static String collectOptions(ExtensionForm form) {
        // A null form or a clear bit 1 gives "document-end"; edit maps "document-start" back to
        // bit 1.
        return form != null && (form.flags & 1) != 0 ? "document-start" : "document-end";
    }

    // The stored source names the file it was read from on its first line.
    public static String buildSource(String fileName, String content) {
        return "// " + fileName + "\n" + content;
    }

    public static String firstId(List items) {
        // Empty string for a null or empty list, otherwise the id of the first item.
        return items == null || items.isEmpty() ? "" : ((InstalledExtension) items.get(0)).id;
    }

    /**
     * Strings come from App.context rather than requireContext().
     */
    public final String T(int resId) {
        return App.context.getString(resId);
    }

    public final String U(int resId, Object... args) {
        return App.context.getString(resId, args);
    }

    @Override
    public DialogBuilder createDialogBuilder() {
        Context context = requireContext();
        binding = new Binding();
        binding.root = new LinearLayout(context);
        binding.root.setOrientation(LinearLayout.VERTICAL);
        // 16dp at the sides, half of that at the top and none at the bottom; edit uses the same
        // padding.
        int pad = DisplayUtil.dp(16);
        binding.root.setPadding(pad, pad / 2, pad, 0);
        binding.addButton = new MaterialButton(context);
        binding.addButton.setText("从文件添加");
        binding.addButton.setOnClickListener(v -> pickFile(null, null));
        binding.root.addView(binding.addButton);
        binding.footerLayout = new CustomNestedScrollView(context);
        binding.list = new LinearLayoutCompat(context);
        binding.list.setOrientation(LinearLayoutCompat.VERTICAL);
        binding.footerLayout.addView(binding.list);
        // Width -1 is MATCH_PARENT; the fixed 360dp height makes a long list scroll inside
        // footerLayout.
        binding.root.addView(binding.footerLayout, new LinearLayout.LayoutParams(-1, DisplayUtil.dp(360)));
        // binding is already set here, so refresh does not return early, and false means no
        // scroll.
        reloadExtensions(false);
        DialogBuilder builder = ThemeUtil.createBuilder(context);
        builder.setTitle("网页扩展");
        builder.setView(binding.root);
        builder.setPositiveButton("关闭", null);
        return builder;
    }

    // Picks a script file; with a form open, the file only fills the form.
    public final void pickFile(InstalledExtension item, ExtensionForm form) {
        // Both are stored before launching so the result callback can tell whether a form is open;
        // the add button passes null for both.
        pendingItem = item;
        pendingForm = form;
        launcher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
    }

    // Reads the extensions again and shows them.
    public final void reloadExtensions(boolean scroll) {
        items = loadItems();
        refresh(scroll);
    }

    // Extension states changed elsewhere: shows them again.
    public final void refreshExtensions() {
        reloadExtensions(false);
    }

    // Rebuilds the rows; scroll brings the selected row into view.
    public final void refresh(boolean scroll) {
        // Called before createDialogBuilder has run, this does nothing.
        if (binding == null) return;
        if (scroll) items = loadItems();
        Context context = binding.list.getContext();
        // Old rows are cleared first; without this, each refresh would add a second copy of every
        // row.
        binding.list.removeAllViews();
        View selectedRow = null;
        for (Object item : items) {
            InstalledExtension extension = (InstalledExtension) item;
            LinearLayoutCompat row = new LinearLayoutCompat(context);
            row.setOrientation(LinearLayoutCompat.VERTICAL);
            row.setFocusable(true);
            MaterialTextView title = new MaterialTextView(context);
            title.setText(extension.name + "  ·  " + (extension.enabled ? "已启用" : "已停用"));
            row.addView(title);
            MaterialTextView target = new MaterialTextView(context);
            target.setText(extension.target + "  ·  " + extension.options);
            row.addView(target);
            LinearLayoutCompat actions = new LinearLayoutCompat(context);
            // Each listener captures the extension of its own loop pass.
            actions.addView(button(context, extension.enabled ? "停用" : "启用", new ClickHandler(9, this, extension, null)));
            actions.addView(button(context, "编辑", v -> edit(extension)));
            actions.addView(button(context, "删除", v -> ChoiceDialog.showAlertOfFragment(this, R.string.setting_delete, extension.name, R.string.setting_delete, new MultiTaskRunnable(this, extension, 10))));
            row.addView(actions);
            binding.list.addView(row);
            // TextUtils.equals accepts null ids; if two rows share the selected id, the later one
            // is kept.
            if (TextUtils.equals(extension.id, selectedId)) selectedRow = row;
        }
        // Posting to footerLayout runs the task from the message queue after this call returns,
        // once every row has been added; it runs only when scrolling was asked for and a row
        // matched.
        if (scroll && selectedRow != null) binding.footerLayout.post(new MultiTaskRunnable(this, selectedRow, 11));
    }

    private static MaterialButton button(Context context, String text, View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    // Opens the edit form of an extension; saving keeps its id and on/off state.
    public final void edit(InstalledExtension extension) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = DisplayUtil.dp(16);
        layout.setPadding(pad, pad / 2, pad, 0);
        TextInputEditText name = field(layout, "名称", extension.name);
        // A null target counts as "*". A leading "i:" sets flag 2 and is cut off, then "*" gives
        // mode 0, a leading "!" mode 2 and anything else mode 1. "i:!a,b" becomes flags 2, mode 2
        // and field text "a,b". Options other than "document-start" give flag 0.
        String target = extension.target == null ? "*" : extension.target;
        int flags = "document-start".equals(extension.options) ? 1 : 0;
        if (target.startsWith("i:")) {
            flags |= 2;
            target = target.substring(2);
        }
        int mode = "*".equals(target) ? 0 : target.startsWith("!") ? 2 : 1;
        TextInputEditText pattern = field(layout, "站点（逗号分隔，留空为全部）", mode == 0 ? "" : target.replace("!", ""));
        MaterialTextView source = new MaterialTextView(context);
        source.setText(extension.source);
        layout.addView(source);
        ExtensionForm form = new ExtensionForm(name, pattern, source);
        form.mode = mode;
        form.flags = flags;
        // Set while the edit dialog is open; the dismiss listener clears it.
        editing = true;
        ThemeUtil.createBuilder(context).setTitle("编辑扩展").setView(layout)
                .setNeutralButton("读取文件", (d, which) -> pickFile(extension, form))
                .setPositiveButton("保存", (d, which) -> {
                    // An empty field gives mode 0 (all sites), and a filled field on a mode-0 form
                    // gives mode 1, so typing keys into a "*" extension selects those sites;
                    // otherwise the parsed mode stays.
                    form.mode = textOf(pattern).isEmpty() ? 0 : form.mode == 0 ? 1 : form.mode;
                    // The id, enabled state and origin are kept as they were; a null url is saved
                    // as "".
                    ExtensionStore.save(extension.id, textOf(name), formatTarget(pattern, form.mode, form.flags), extension.enabled, collectOptions(form), source.getText().toString(), extension.url == null ? "" : extension.url, extension.origin);
                    // Set before the reload so refresh(true) can find and scroll to this row.
                    selectedId = extension.id;
                    ResolverState.notifyChanged();
                    reloadExtensions(true);
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(d -> editing = false)
                .show();
    }

    /**
     * Wraps a new input in a TextInputLayout whose hint serves as the label, adds it to parent and
     * returns the inner input.
     */
    private static TextInputEditText field(LinearLayout parent, String hint, String text) {
        TextInputLayout layout = new TextInputLayout(parent.getContext());
        layout.setHint(hint);
        TextInputEditText input = new TextInputEditText(layout.getContext());
        input.setText(text);
        layout.addView(input);
        parent.addView(layout);
        return input;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after super.onDismiss; with callback null nothing more happens.
        if (callback != null) callback.run();
    }
}
