/*
 * Serves ten unrelated click actions from one listener, chosen by kind: a date picker, download
 * into a folder, folder creation, opening a link, settings import, program selection, a path task,
 * a site group filter, a karaoke toggle and extension switching. Each branch reads its inputs from
 * the three Object slots target, arg and extra, whose meaning and types depend on kind, so the
 * constructor used must put the right objects in the right slots. The fields are final, so every
 * click works afresh from the slots and the objects they refer to.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabSettings;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tornerix.android.tv.ui.custom.SafeScrollEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch of onClick; any value outside 0 to 8 falls to the extension branch.
     */
    public final int kind;
    /**
     * Each branch casts the slots to the types it expects, so a kind paired with the wrong objects
     * throws ClassCastException only when clicked.
     */
    public final Object target;
    public final Object arg;
    public final Object extra;

    /**
     * Fixed to kind 4: the activity goes in target, the dialog in arg and the text field in extra,
     * the layout the import branch reads.
     */
    public ClickHandler(LabActivity activity, EditText mThemeEditText, AlertDialog dialog) {
        this.kind = 4;
        this.target = activity;
        this.extra = mThemeEditText;
        this.arg = dialog;
    }

    public ClickHandler(int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Puts owner in arg, value in target and view in extra, matching the branches that take a
     * String from target, such as 0, 3 and 7; the order differs from the general constructor.
     */
    public ClickHandler(Object owner, String value, KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.arg = owner;
        this.target = value;
        this.extra = view;
    }

    /* ---- dispatch ---- */

    @Override
    public final void onClick(View v) {
        switch (kind) {

            // ---- date picker click ----
            case 0: {
                String currentDate = (String) target;
                BaseActivity activity = (BaseActivity) arg;
                EditText editText = (EditText) extra;

                // Starts from today so the picker still opens when the stored text cannot be
                // parsed.
                Calendar calendar = Calendar.getInstance();
                try {
                    // Expects year, month and day separated by hyphens; Calendar months count from
                    // zero, so a month part of 3 becomes index 2. A null string, fewer than three
                    // parts or a non-number throws and is swallowed, leaving today.
                    String[] date = currentDate.split("-");
                    calendar.set(Integer.parseInt(date[0]),
                            Integer.parseInt(date[1]) - 1,
                            Integer.parseInt(date[2]));
                } catch (Throwable ex) {
                    // ignore
                }
                // The chosen date is written back to the text field by DateInputListener.
                new DatePickerDialog(
                        activity,
                        new DateInputListener(editText),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                ).show();
                break;
            }

            // ---- close dialog, then download files ----
            case 1: {
                CloudFragment fragment = (CloudFragment) target;
                Dialog[] dialogs = (Dialog[]) arg;
                ArrayList subItems = (ArrayList) extra;

                // Without a current folder there is no download target, so the click does nothing
                // and the dialog stays open.
                File file = fragment.currentFolder;
                if (file != null) {
                    dialogs[0].dismiss();
                    // An empty selection only closes the dialog; otherwise the items are
                    // downloaded into the folder's file URI through CallbackRouter branch 3 while
                    // runTask shows progress.
                    if (!subItems.isEmpty()) {
                        fragment.runTask("下载文件中", new CallbackRouter(3, fragment, subItems, android.net.Uri.fromFile(file)));
                    }
                }
                break;
            }

            // ---- create folder ----
            case 2: {
                CloudFragment fragment = (CloudFragment) target;
                TextInputEditText nameEditText = (TextInputEditText) arg;
                Dialog[] dialogs = (Dialog[]) extra;

                String rawText = ViewUtil.textOf(nameEditText);
                // Each of the characters \ / : * ? " < > | becomes an underscore, so "a/b" turns
                // into "a_b"; a name made only of such characters is still non-empty afterwards.
                String newFolderName = rawText.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
                // A blank name is ignored silently and the dialog stays open.
                if (!TextUtils.isEmpty(newFolderName)) {
                    File newFolder = new File(fragment.currentFolder, newFolderName);
                    // An existing folder counts as success and is opened; if mkdirs fails a toast
                    // reports it and the dialog stays open for another try.
                    if (newFolder.exists() || newFolder.mkdirs()) {
                        dialogs[0].dismiss();
                        fragment.openFolder(newFolder);
                    } else {
                        PlaybackHelper.showToast("创建文件夹失败");
                    }
                }
                break;
            }

            // ---- open link, then dismiss dialog ----
            case 3: {
                Activity activity = (Activity) arg;
                String url = (String) target;
                Dialog dialog = (Dialog) extra;

                // Launch and dismiss sit in separate try blocks so a failed launch, such as no app
                // handling the URL, still closes the dialog.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                    // ignored
                }
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                    // ignored
                }
                break;
            }

            // ---- import settings ----
            case 4: {
                LabActivity activity = (LabActivity) target;
                EditText mThemeEditText = (EditText) extra;
                AlertDialog dialog = (AlertDialog) arg;

                int[] resourceIds = LabActivity.RESOURCE_IDS;
                // A null Editable is treated as empty text.
                String code = mThemeEditText.getText() == null ? "" : ViewUtil.getTextString(mThemeEditText);
                if (code != null && !code.isEmpty()) {
                    // config links carry Base64-encoded data after the scheme prefix
                    if (code.startsWith("VodPlusLabConfig://")) {
                        try {
                            // The prefix is 19 characters long; the rest is decoded with Base64
                            // default flags and read as UTF-8. Text without the prefix is imported
                            // unchanged.
                            code = new String(Base64.decode(code.substring(19), 0), "UTF-8");
                        } catch (Exception e) {
                            // Bad Base64 becomes null so the invalid-data toast below handles it.
                            code = null;
                        }
                    }
                } else {
                    code = null;
                }

                // Empty or undecodable input shows a toast and keeps the dialog open for
                // correction.
                if (code == null || code.isEmpty()) {
                    Toast.makeText(activity, "无效的导入数据", Toast.LENGTH_SHORT).show();
                    break;
                }

                ExecutorService executor = LabSettings.EXECUTOR;
                // The import runs before the dialog closes and the views refresh, so refreshViews
                // reads the imported settings.
                LabConfigStore.INSTANCE.importConfig(code);
                dialog.dismiss();
                PlaybackHelper.showToastResource(R.string.lab_import_success);
                activity.refreshViews();
                break;
            }

            // ---- program selection click ----
            case 5: {
                AdapterHolder holder = (AdapterHolder) target;
                RecyclerHolder itemHolder = (ProgramHolder) arg;
                Epg epg = (Epg) extra;

                // The old position is kept before overwriting so both the previously selected row
                // and the new one are redrawn.
                int oldPosition = holder.selectedPosition;
                holder.selectedPosition = itemHolder.getBindingAdapterPosition();
                holder.notifyItemChanged(oldPosition);
                holder.notifyItemChanged(holder.selectedPosition);
                ((LiveProgramDialog) holder.owner).showEpg(epg);
                break;
            }

            // ---- select path, run task with summary text ----
            case 6: {
                PathSelectorDialog dialog = (PathSelectorDialog) target;
                FileEntry item = (FileEntry) arg;
                AppCompatEditText summaryText = (SafeScrollEditText) extra;

                Dialog loadingDialog = dialog.loadingDialog;
                String path = item.path;
                // Text is read here on the click thread and handed to the task as a String, a null
                // Editable giving an empty summary.
                String summary = summaryText.getText() == null ? "" : summaryText.getText().toString();
                // The work runs through DelayedExecutor as DispatchTask4 branch 12, together with
                // the dialog's loading dialog.
                DelayedExecutor.execute(new DispatchTask4(dialog, path, summary, loadingDialog, 12));
                break;
            }

            // ---- toggle site group filter ----
            case 7: {
                SiteGroupDialog dialog = (SiteGroupDialog) arg;
                String group = (String) target;
                MaterialButton button = (MaterialButton) extra;

                // Clicking the group already selected clears the filter to an empty string; any
                // other group becomes the selection.
                dialog.currentGroup = group.equals(dialog.currentGroup) ? "" : group;
                // Buttons, keyword filter and scroll position are updated in that order, so the
                // list is filtered by the new group before it jumps to its top.
                dialog.updateButtonStates();
                dialog.applyKeyword();
                ((CustomRecyclerView) dialog.binding.recycler).scrollToPosition(0);
                // Only a selected group needs its button scrolled into view; the task is queued
                // with post so it runs after this click returns.
                if (!TextUtils.isEmpty(dialog.currentGroup)) {
                    ((HorizontalScrollView) dialog.binding.groupScroll).post(new SelectedScrollTask(dialog, button, 1));
                }
                break;
            }

            // ---- karaoke mode toggle ----
            case 8: {
                VideoActivity activity = (VideoActivity) target;
                TextView ktvBuiltIn = (TextView) arg;
                FrameLayout ktvFloating = (FrameLayout) extra;

                List items = VideoActivity.ITEMS;
                boolean oldKtvMode = PlayerUtils.isKaraokeMode();
                // The new mode is the inverse of the stored one and is persisted before
                // applyKaraokeMode and the later calls read it.
                boolean newKtvMode = !oldKtvMode;
                if (PlayerUtils.isKaraokeMode() != newKtvMode) {
                    Prefs.putBoolean(newKtvMode, "karaoke_mode");
                    activity.applyKaraokeMode();
                    activity.updateControls();
                    // Enabling clears the suspended flag before starting karaoke; disabling resets
                    // the page model when one exists.
                    if (PlayerUtils.isKaraokeMode()) {
                        activity.karaokeSuspended = false;
                        activity.startKaraoke();
                    } else {
                        PageModel pageModel = activity.pageModel;
                        if (pageModel != null) {
                            pageModel.reset();
                        }
                    }
                    activity.refreshPlayer();
                }
                // Label, colour and floating button all follow newKtvMode, so the menu shows the
                // state just chosen.
                ktvBuiltIn.setText(activity.getString(
                        newKtvMode
                                ? R.string.player_karaoke_mode_enabled
                                : R.string.player_karaoke_mode_disabled));
                ktvBuiltIn.setTextColor(newKtvMode ? activity.enabledColor : activity.disabledColor);
                activity.updateKaraokeButton(ktvFloating, newKtvMode);
                break;
            }

            // ---- extension toggle / enable ----
            default: {
                GestureState gestureState = (GestureState) target;
                InstalledExtension installedExtension = (InstalledExtension) arg;
                SiteDataSummary remoteExtension = (SiteDataSummary) extra;

                // An installed extension is toggled; otherwise a remote one is disabled or offered
                // for enabling; with both null the click does nothing.
                if (installedExtension != null) {
                    String pluginId = installedExtension.id;
                    boolean enabled = !installedExtension.enabled;
                    Type type = ExtensionStore.TYPE;

                    // Load, edit and save happen under the ExtensionStore class lock, so another
                    // holder of that lock cannot save between this load and save.
                    synchronized (ExtensionStore.class) {
                        ArrayList list = ExtensionStore.load();
                        Iterator iterator = list.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                InstalledExtension config = (InstalledExtension) iterator.next();
                                // Only the first entry with a matching id is changed and saved; if
                                // none matches nothing is written, yet the list is still reloaded.
                                if (TextUtils.equals(config.id, pluginId)) {
                                    config.enabled = enabled;
                                    config.updatedAt = System.currentTimeMillis();
                                    ExtensionStore.save(list);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    gestureState.reloadExtensions(true);
                } else if (remoteExtension != null) {
                    // A persistent remote extension is switched off at once; a non-persistent one
                    // needs confirmation first.
                    if (remoteExtension.persistent) {
                        ExtensionManager plugin = ExtensionManager.INSTANCE;
                        plugin.setEnabled(remoteExtension.id, false);
                        ResolverState.notifyChanged();
                        gestureState.refreshExtensions();
                    } else {
                        String host = remoteExtension.host;
                        // Blank origin and site list are replaced by localized placeholders before
                        // they fill the confirmation message.
                        String name = TextUtils.isEmpty(remoteExtension.origin)
                                ? gestureState.T(R.string.web_home_extension_inline_source)
                                : remoteExtension.origin;
                        String routes = TextUtils.isEmpty(remoteExtension.sites)
                                ? gestureState.T(R.string.none)
                                : remoteExtension.sites;
                        // Enabling happens only if the user confirms, through MultiTaskRunnable
                        // branch 9.
                        ChoiceDialog.showAlertOfFragment(
                                gestureState,
                                R.string.web_home_extension_enable_confirm_title,
                                gestureState.U(R.string.web_home_extension_enable_confirm_message, host, name, routes),
                                R.string.setting_enable,
                                new MultiTaskRunnable(gestureState, remoteExtension, 9));
                    }
                }
                break;
            }
        }
    }
}
