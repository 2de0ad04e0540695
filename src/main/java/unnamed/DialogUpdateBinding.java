/*
 * Holds the views of the update dialog layout in final fields that are set once by the
 * constructor. The stable and beta channels each get the same seven views: confirm, content,
 * description, expand, item, status and version. Cancel, close and the three progress views are
 * shared by both channels. getRoot returns rootLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of dialog_update: the stable and beta channel items, the action button, the close
 * button and the download progress panel.
 */
public final class DialogUpdateBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    /**
     * Each channel has its own confirm button, so the two channels can be acted on separately.
     */
    public final MaterialButton betaConfirm;
    public final LinearLayoutCompat betaContent;
    public final MaterialTextView betaDesc;
    /**
     * The expand control is a text view, not a button.
     */
    public final MaterialTextView betaExpand;
    public final LinearLayoutCompat betaItem;
    public final MaterialTextView betaStatus;
    public final MaterialTextView betaVersion;
    public final MaterialButton cancel;
    /**
     * An image button, separate from the cancel button.
     */
    public final AppCompatImageButton close;
    /**
     * The progress bar, with its panel and text below, forms the download progress display.
     */
    public final ProgressBar progress;
    public final LinearLayoutCompat progressPanel;
    public final MaterialTextView progressText;
    public final MaterialButton stableConfirm;
    public final LinearLayoutCompat stableContent;
    public final MaterialTextView stableDesc;
    public final MaterialTextView stableExpand;
    public final LinearLayoutCompat stableItem;
    public final MaterialTextView stableStatus;
    public final MaterialTextView stableVersion;

    /**
     * Parameters run root first, then beta, shared and stable views in alphabetical order.
     * Neighbours such as betaDesc and betaExpand share a type, so a swapped argument compiles and
     * binds the wrong view.
     */
    public DialogUpdateBinding(LinearLayoutCompat rootLayout, MaterialButton betaConfirm, LinearLayoutCompat betaContent,
            MaterialTextView betaDesc, MaterialTextView betaExpand, LinearLayoutCompat betaItem, MaterialTextView betaStatus,
            MaterialTextView betaVersion, MaterialButton cancel, AppCompatImageButton close, ProgressBar progress,
            LinearLayoutCompat progressPanel, MaterialTextView progressText, MaterialButton stableConfirm,
            LinearLayoutCompat stableContent, MaterialTextView stableDesc, MaterialTextView stableExpand,
            LinearLayoutCompat stableItem, MaterialTextView stableStatus, MaterialTextView stableVersion) {
        this.rootLayout = rootLayout;
        this.betaConfirm = betaConfirm;
        this.betaContent = betaContent;
        this.betaDesc = betaDesc;
        this.betaExpand = betaExpand;
        this.betaItem = betaItem;
        this.betaStatus = betaStatus;
        this.betaVersion = betaVersion;
        this.cancel = cancel;
        this.close = close;
        this.progress = progress;
        this.progressPanel = progressPanel;
        this.progressText = progressText;
        this.stableConfirm = stableConfirm;
        this.stableContent = stableContent;
        this.stableDesc = stableDesc;
        this.stableExpand = stableExpand;
        this.stableItem = stableItem;
        this.stableStatus = stableStatus;
        this.stableVersion = stableVersion;
    }

    @Override
    public View getRoot() {
        // The first constructor argument.
        return rootLayout;
    }
}
