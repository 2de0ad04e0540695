/*
 * Handles the buttons of the custom source settings screen by action code. The actions are a
 * text-recognition editor, the more panel, back, confirm, details, order, span count down and up,
 * and adding a new entry (the default code). It reads and writes the DanmakuLoader's mode flags
 * and binding views, and commits edited entries into the CustomCspAdapter's item list. Back and
 * confirm act on the innermost open state first.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Set;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final DanmakuLoader fragment;

    public SettingsClickListener(DanmakuLoader fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        DanmakuLoader fragment = this.fragment;
        switch (i) {
            // Enters recognize mode: collapses the more panel and clears any editor state, with
            // index -1 meaning no entry. It then rebuilds the content as a title above an input of
            // 10 to 16 lines.
            case 0:
                if (fragment.moreExpanded) {
                    fragment.setMoreExpanded(false);
                }
                fragment.resetEditor();
                fragment.editing = true;
                fragment.recognizeMode = true;
                fragment.editor = null;
                fragment.editingEntry = null;
                fragment.editingIndex = -1;
                ((FrameLayout) fragment.binding.content).removeAllViews();
                TextInputEditText input = fragment.createInput(true);
                fragment.recognizeInput = input;
                input.setMinLines(10);
                fragment.recognizeInput.setMaxLines(16);
                fragment.setupInput(fragment.recognizeInput, true);
                ViewGroup viewGroup = (FrameLayout) fragment.binding.content;
                TextInputEditText inputView = fragment.recognizeInput;
                LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(fragment.requireContext());
                // 1 is vertical orientation; -1 and -2 in the layout params are MATCH_PARENT and
                // WRAP_CONTENT.
                linearLayoutCompat.setOrientation(1);
                linearLayoutCompat.setPadding(0, DisplayUtil.dp(4), 0, 0);
                linearLayoutCompat.addView(fragment.createTitle(fragment.getString(R.string.setting_custom_csp_recognize_title), 18, fragment.titleColor, true), new CompatLayoutParams(-1, -2));
                LinearLayout.LayoutParams layoutParams = new CompatLayoutParams(-1, -2);
                layoutParams.topMargin = DisplayUtil.dp(10);
                linearLayoutCompat.addView(fragment.createInputLayout(fragment.getString(R.string.setting_custom_csp_recognize_hint), inputView), layoutParams);
                viewGroup.addView(linearLayoutCompat);
                fragment.binding.backButton.setText(R.string.playback_webhook_back);
                ((MaterialButton) fragment.binding.confirmButton).setText(R.string.dialog_positive);
                fragment.updateButtons();
                ((CustomNestedScrollView) fragment.binding.scrollView).scrollTo(0, 0);
                fragment.recognizeInput.requestFocus();
                return;
            case 1:
                fragment.setMoreExpanded(!fragment.moreExpanded);
                return;
            // Back closes one level per tap; finish(false) is reached only when neither the editor
            // nor the more panel is open.
            case 2:
                if (fragment.editing) {
                    fragment.closeEditor();
                    return;
                } else if (fragment.moreExpanded) {
                    fragment.setMoreExpanded(false);
                    return;
                } else {
                    fragment.finish(false);
                    return;
                }
            case 3:
                // A null input or a recognition already running ignores the tap, so only one
                // recognition task starts at a time.
                if (fragment.recognizeMode) {
                    AppCompatEditText recognizeInput = fragment.recognizeInput;
                    if (recognizeInput == null || fragment.recognizeRunning) {
                        return;
                    }
                    String text = recognizeInput.getText() != null ? fragment.recognizeInput.getText().toString() : "";
                    // Text of only whitespace counts as empty, e.g. "  " trims to "", and shows a
                    // toast instead of starting recognition.
                    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                        PlaybackHelper.showToastResource(R.string.setting_custom_csp_recognize_empty);
                        return;
                    }
                    // The flag and the disabled confirm button block repeat taps while the
                    // recognition task runs.
                    fragment.recognizeRunning = true;
                    ((MaterialButton) fragment.binding.confirmButton).setEnabled(false);
                    DelayedExecutor.execute(new DispatchTask3(fragment, text, 22));
                    return;
                } else if (fragment.editing) {
                    ListEntry editor = fragment.editor;
                    if (editor == null || fragment.editingEntry == null) {
                        return;
                    }
                    // The editor's fields are committed into the entry first, so the validity
                    // flags below reflect the latest input. An invalid entry only toasts and keeps
                    // the editor open.
                    editor.commit();
                    ListEntry novelBridge = fragment.editingEntry;
                    if (novelBridge.extensionsInvalid) {
                        PlaybackHelper.showToastResource(R.string.setting_custom_csp_extensions_invalid);
                        return;
                    } else if (fragment.editor.jsonInvalid) {
                        PlaybackHelper.showToastResource(R.string.setting_custom_csp_json_invalid);
                        return;
                    } else {
                        int index = fragment.editingIndex;
                        CustomCspAdapter customCspAdapter = fragment.adapter;
                        int position;
                        // A non-negative editingIndex replaces an existing item; -1, set when
                        // adding, appends instead.
                        if (index >= 0) {
                            ArrayList items = customCspAdapter.items;
                            DanmakuLoader owner = customCspAdapter.owner;
                            if (index >= 0 && index < items.size()) {
                                ListEntry previous = (ListEntry) items.set(index, novelBridge);
                                // If the replaced item was the selected one, the selection moves
                                // to the new entry's key, or becomes empty when the new entry is
                                // blank.
                                if (!previous.isBlank() && previous.toSite().getKey().equals(owner.selectedKey.get())) {
                                    owner.selectedKey.set(!novelBridge.isBlank() ? novelBridge.toSite().getKey() : "");
                                }
                                owner.orderChanged = true;
                                customCspAdapter.notifyItemChanged(customCspAdapter.toBoundedIndex(index));
                            }
                            // position is computed even when the index was out of range and
                            // nothing was replaced; the scroll below runs only for a non-negative
                            // result.
                            position = fragment.adapter.toBoundedIndex(fragment.editingIndex);
                        } else {
                            ArrayList items = customCspAdapter.items;
                            items.add(novelBridge);
                            customCspAdapter.owner.orderChanged = true;
                            // The new item is last, so for a list now holding 3 items index 2 is
                            // mapped to an adapter position and announced as one insertion.
                            position = customCspAdapter.toBoundedIndex(items.size() - 1);
                            customCspAdapter.notifyItemRangeInserted(position, 1);
                        }
                        // The editor closes before the scroll, and the scroll is posted so it runs
                        // after the list has handled the change.
                        fragment.closeEditor();
                        if (position >= 0) {
                            ((RecyclerView) fragment.binding.listView).post(new ScrollToPosition(fragment, position, 0));
                            return;
                        }
                        return;
                    }
                } else {
                    fragment.finish(true);
                    return;
                }
            case 4:
                fragment.showDetails = !fragment.showDetails;
                fragment.orderChanged = true;
                fragment.updateDetailsToggle();
                fragment.adapter.notifyDataSetChanged();
                return;
            case 5:
                // The button shows the other order: after switching to reversed it shows the
                // normal-order label.
                boolean z = !fragment.reversed;
                fragment.reversed = z;
                ((MaterialButton) fragment.binding.orderButton).setText(z ? R.string.setting_order_normal : R.string.setting_order_reverse);
                CustomCspAdapter customCspAdapter2 = fragment.adapter;
                boolean z2 = fragment.reversed;
                // The adapter is refreshed only when its own flag differs, which avoids a needless
                // full rebind.
                if (customCspAdapter2.reversed != z2) {
                    customCspAdapter2.reversed = z2;
                    customCspAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            case 6:
                // orderChanged is set only when reading the count back shows it changed, so a
                // request that setSpanCount leaves unchanged marks nothing.
                int spanBefore = fragment.getSpanCount();
                fragment.setSpanCount(spanBefore - 1);
                if (fragment.getSpanCount() != spanBefore) {
                    fragment.orderChanged = true;
                    return;
                }
                return;
            case 7:
                int spanCount = fragment.getSpanCount();
                fragment.setSpanCount(spanCount + 1);
                if (fragment.getSpanCount() != spanCount) {
                    fragment.orderChanged = true;
                    return;
                }
                return;
            default:
                // The elapsed-realtime clock keeps the 500 ms gap unaffected by wall-clock
                // changes; e.g. taps at 1000 and 1300 ms open only one editor.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Ignore repeated taps within half a second
                if (elapsedRealtime - fragment.lastAddTime >= 500) {
                    fragment.lastAddTime = elapsedRealtime;
                    ListEntry entry = new ListEntry(ListEntry.KIND_SITE, null);
                    // The id joins wall-clock milliseconds with the hex nano time, so two entries
                    // made in the same millisecond still differ. The key is built from that id
                    // with a fixed prefix.
                    entry.setId("local_" + System.currentTimeMillis() + "_" + Long.toHexString(System.nanoTime()));
                    entry.setKey("__custom_csp_" + entry.getId());
                    entry.markCustom();
                    entry.setType(3);
                    entry.setApi("csp_Builtin");
                    entry.setExt(fragment.readOption("webHome"));
                    // Index -1 marks a new entry, which the confirm path appends rather than
                    // replacing an item.
                    fragment.openEditor(entry, -1);
                    return;
                }
                return;
        }
    }
}
