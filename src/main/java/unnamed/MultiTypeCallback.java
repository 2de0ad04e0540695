/*
 * One adapter class that plugs into many unrelated callback interfaces, from LiveData observers
 * and OkHttp event listeners to JGit stream suppliers and window inset listeners. Each instance
 * holds one target object and a type number. Every callback casts target to the class it needs,
 * and a few callbacks also switch on type to choose among several behaviours. On a given instance
 * only the callbacks matching the target's class can be used; any other callback fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Sub;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import androidx.core.view.WindowInsetsCompat;

import org.eclipse.jgit.dircache.DirCacheCheckout;
import org.eclipse.jgit.internal.storage.file.ObjectDirectory;
import org.eclipse.jgit.internal.storage.file.Pack;
import org.eclipse.jgit.internal.storage.file.PackBitmapIndex;
import org.eclipse.jgit.treewalk.FileTreeIterator;
import org.eclipse.jgit.util.FileUtils;
import org.eclipse.jgit.util.TemporaryBuffer;

public final class MultiTypeCallback implements androidx.lifecycle.Observer<Object>, ValueMapper2, FileUtils.IOFunction, PackBitmapIndex.SupplierWithIOException, DirCacheCheckout.StreamSupplier, MultiChoiceListener, ProgressListener, PacketListener, StateRestorer, EventHandler, SplitStrategy, ItemConsumer, IconStateListener, ActivityResultHandler, ResultCallback, InsetsListener, PositionListener, EventListener.Factory {
    /**
     * Chooses the branch in onResult, load, onEvent(long, ParsableByteArray) and
     * onApplyWindowInsets; the other callbacks ignore it.
     */
    public final int type;
    public final Object target;

    @Override
    public void onEvent(int percent, long currentBytes, long totalBytes, String text) {
        // Values are clamped before they are stored: percent 130 becomes 100, -5 becomes 0, and
        // negative byte counts become 0. The refresh is handed to App.post as a DispatchRunnable2
        // only after all four fields are set, so it sees the complete update.
        DownloadProgressDialog downloadProgressDialog = (DownloadProgressDialog) this.target;
        downloadProgressDialog.preparingText = text;
        downloadProgressDialog.progress = Math.max(0, Math.min(100, percent));
        downloadProgressDialog.currentBytes = Math.max(0L, currentBytes);
        downloadProgressDialog.totalBytes = Math.max(0L, totalBytes);
        App.post(new DispatchRunnable2(downloadProgressDialog, 0));
    }

    public MultiTypeCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // Type 14: a keyword sent to the open search screen fills the search box and is searched.
    @Override
    public void onChanged(Object value) {
        if (value == null) return;
        SearchFragment fragment = (SearchFragment) this.target;
        String keyword = (String) value;
        fragment.getViewModel().setValue(null);
        fragment.binding.keyword.setText(keyword);
        // Puts the caret after the last character of the inserted keyword before searching.
        fragment.binding.keyword.setSelection(keyword.length());
        fragment.search();
    }

    /**
     * Collects each parsed cue group into the target list builder.
     */
    @Override
    public void accept(Object obj) {
        ((ListBuilder) this.target).add((TimedCues) obj);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ((ObjectDirectory) this.target).getShallowCommits();
    }

    @Override
    public void onBytesRead(long contentLength, long bytesDone, long unused) {
        ProgressTracker progressTracker = (ProgressTracker) this.target;
        if (progressTracker.listener == null) {
            return;
        }
        // A length of -1 or 0 yields -1 instead of a ratio, which also avoids dividing by zero;
        // otherwise, for example, 250 of 1000 bytes is handed to BundleUtil.percent.
        float percent = (contentLength == -1 || contentLength == 0) ? -1.0f : BundleUtil.percent(bytesDone, contentLength);
        ProgressReceiver receiver = progressTracker.listener;
        receiver.onProgressChanged(contentLength, bytesDone, percent);
    }

    @Override
    public Object map(Object obj, Object list) {
        // Maps each element of list through an ElementMapper bound to the target and obj.
        return ListUtils.transform(new ElementMapper((MappingSource) this.target, obj), (List) list);
    }

    @Override
    public EventListener create(Call call) {
        // Returns the same listener for every call.
        return (EventListener) this.target;
    }

    @Override
    public Iterator iterator(TextSplitter splitter, CharSequence charSequence) {
        // Splits the text with the target as the character filter.
        return new SplitIterator(splitter, charSequence, (CharFilter) this.target, 0);
    }

    @Override
    public void onResult(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            // Only result code -1 that carries an Intent is used, and its address extra goes to
            // lifecycleHelper.refreshFrom; any other result is ignored.
            case 21:
                SyncModeFragment syncModeFragment = (SyncModeFragment) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.resultCode == -1) {
                    Intent data = activityResult.data;
                    if (data != null) {
                        syncModeFragment.lifecycleHelper.refreshFrom(data.getStringExtra("address"));
                        return;
                    }
                    return;
                }
                return;
            // The picked subtitle is added only for result -1 with a data URI, after which the
            // dialog closes; any other result leaves it open.
            case 24:
                EpisodeDialog episodeDialog = (EpisodeDialog) obj2;
                ActivityResult subtitleResult = (ActivityResult) obj;
                int resultCode = subtitleResult.resultCode;
                Intent subtitleIntent = subtitleResult.data;
                if (resultCode != -1 || subtitleIntent == null || subtitleIntent.getData() == null) {
                    return;
                }
                episodeDialog.player.addSubtitle(Sub.from(AppHolder.getPath(subtitleIntent.getData())));
                episodeDialog.dismiss();
                return;
            default:
                // Finishes picking an extension script file. Every exit path clears pendingForm
                // and pendingItem, so a later pick never reuses a stale form or item.
                GestureState gestureState = (GestureState) obj2;
                ActivityResult pickResult = (ActivityResult) obj;
                int pickCode = pickResult.resultCode;
                Intent pickIntent = pickResult.data;
                if (pickCode != -1 || pickIntent == null || pickIntent.getData() == null) {
                    gestureState.pendingForm = null;
                    gestureState.pendingItem = null;
                    return;
                }
                String path = AppHolder.getPath(pickIntent.getData());
                if (TextUtils.isEmpty(path)) {
                    gestureState.pendingForm = null;
                    gestureState.pendingItem = null;
                    return;
                }
                String content = ViewFinder.readText(ViewFinder.toFile(path));
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(R.string.web_home_extension_source_empty);
                    gestureState.pendingForm = null;
                    gestureState.pendingItem = null;
                    return;
                }
                InstalledExtension item = gestureState.pendingItem;
                ExtensionForm form = gestureState.pendingForm;
                // Takes the text after the last char 47. When there is none, lastIndexOf gives -1,
                // so +1 is 0 and the whole path is used.
                String fileName = path.substring(path.lastIndexOf(47) + 1);
                // With no open editing form the file is saved at once. The id is empty when there
                // is no pending item, the name falls back to the file name, and a missing item
                // counts as enabled. items is loaded before the save, so firstId picks from the
                // list as it was.
                if (!gestureState.editing || form == null) {
                    ArrayList items = GestureState.loadItems();
                    String itemId = item == null ? "" : item.id;
                    String inputName = GestureState.textOf(form == null ? null : form.nameInput);
                    String name = TextUtils.isEmpty(inputName) ? fileName : inputName;
                    String target = GestureState.formatTarget(form == null ? null : form.patternInput, form == null ? 0 : form.mode, form == null ? 0 : form.flags);
                    String options = GestureState.collectOptions(form);
                    String source = GestureState.buildSource(fileName, content);
                    ExtensionStore.save(itemId, name, target, item == null || item.enabled, options, source, "", "file");
                    gestureState.selectedId = (item == null || TextUtils.isEmpty(item.id)) ? GestureState.firstId(items) : item.id;
                    gestureState.pendingForm = null;
                    gestureState.pendingItem = null;
                    gestureState.refresh(true);
                    return;
                }
                // While editing, nothing is saved here: the form gets the file name only when its
                // name is blank, plus the built source text.
                TextInputEditText textInputEditText = form.nameInput;
                if (TextUtils.isEmpty(GestureState.textOf(textInputEditText))) {
                    textInputEditText.setText(fileName);
                }
                form.sourceView.setText(GestureState.buildSource(fileName, content));
                gestureState.pendingForm = null;
                gestureState.pendingItem = null;
                return;
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        JdFragment4 jdFragment4 = (JdFragment4) this.target;
        // Reopens the keyboard on the input only when the saved state flags edit mode; a missing
        // key reads as false.
        if (bundle.getBoolean("edit", false)) {
            PatternHolder.showKeyboard((TextInputEditText) jdFragment4.binding.primaryView);
        }
    }

    @Override
    public void onIconChanged() {
        IconLayout iconLayout = (IconLayout) this.target;
        CheckableImageButton checkableImageButton = iconLayout.iconView;
        // Re-applies the tooltip from the button's current content description whenever the icon
        // changes.
        AppSettings.updateTooltip(checkableImageButton, iconLayout.longClickListener, checkableImageButton.getContentDescription());
    }

    @Override
    public Object get() throws IOException {
        return ((Pack) this.target).getIndex();
    }

    @Override
    public InputStream load() throws IOException {
        // Each call opens a new stream over the target, chosen by type: 4 a byte array, 5 a tree
        // entry, 6 a file, 7 a temporary local file, and any other type a temporary buffer.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 4:
                return new java.io.ByteArrayInputStream((byte[]) obj);
            case 5:
                return ((FileTreeIterator) obj).openEntryStream();
            case 6:
                return new java.io.FileInputStream((File) obj);
            case 7:
                return ((TemporaryBuffer.LocalFile) obj).openInputStream();
            default:
                return ((TemporaryBuffer) obj).openInputStream();
        }
    }

    @Override
    public void onChoicesConfirmed(boolean[] checked) {
        // Rebuilds the selection from scratch, then saves it. The loop bound is fixed at 22, so
        // checked and OPTIONS must each have at least 22 entries, or an
        // ArrayIndexOutOfBoundsException ends the loop before saving.
        ConfigFragment configFragment = (ConfigFragment) this.target;
        String[] options = ConfigFragment.OPTIONS;
        Set set = configFragment.customSelection;
        set.clear();
        int i = 0;
        while (true) {
            String[] allOptions = ConfigFragment.OPTIONS;
            if (i < 22) {
                if (checked[i]) {
                    set.add(allOptions[i]);
                }
                i++;
            } else {
                configFragment.saveSelection();
                return;
            }
        }
    }

    @Override
    public void onEvent(long timeUs, ParsableByteArray parsableByteArray) {
        // Type 15 feeds the payload to consumeSei and every other type to consumeUserData; both
        // write to the reader's outputs.
        int i = this.type;
        CaptionReader captionReader = (CaptionReader) this.target;
        switch (i) {
            case 15:
                Preconditions.consumeSei(timeUs, parsableByteArray, captionReader.outputs);
                return;
            default:
                Preconditions.consumeUserData(timeUs, parsableByteArray, captionReader.outputs);
                return;
        }
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            // Takes the larger of two inset types, both as currently visible and ignoring
            // visibility. It returns early when both match the cached values; otherwise it caches
            // the new pair.
            case 22:
                InsetsDispatcher dispatcher = (InsetsDispatcher) obj;
                ArrayList targets = dispatcher.targets;
                WindowInsetsCompat impl = insetsCompat.impl;
                androidx.core.graphics.Insets systemInsets = androidx.core.graphics.Insets.max(impl.getInsets(519), impl.getInsets(64));
                androidx.core.graphics.Insets stableInsets = androidx.core.graphics.Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
                if (systemInsets.equals(dispatcher.lastInsets) && stableInsets.equals(dispatcher.lastStableInsets)) {
                    return insetsCompat;
                }
                dispatcher.lastInsets = systemInsets;
                dispatcher.lastStableInsets = stableInsets;
                for (int index = targets.size() - 1; index >= 0; index--) {
                    ArrayList views = ((InsetsTarget) targets.get(index)).views;
                    int last = views.size() - 1;
                    if (last >= 0) {
                        throw ListErrors.elementError(last, views);
                    }
                }
                return insetsCompat;
            default:
                // Stores the insets on the callback first, then updates padding and margins; the
                // same insets object is returned unconsumed.
                HomeCallback homeCallback = (HomeCallback) obj;
                homeCallback.insets = insetsCompat;
                homeCallback.updatePadding();
                homeCallback.updateMargins();
                return insetsCompat;
        }
    }

    /**
     * Passes the loaded Result to the target view.
     */
    @Override
    public void onLoaded(Object obj) {
        ((ResultView) this.target).showResult((Result) obj);
    }

    /**
     * Forwards the cancellation to the target view.
     */
    @Override
    public void onCancel() {
        ((PendingView) this.target).cancel();
    }
}
