package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * Finds views by id for bindings; as an instance, a binding whose fields hold the views (or the
 * helpers) of whatever built it.
 */
public final class ViewBindings implements ViewBinding {
    public final int variant;
    public View root;
    public Object contentLayout, firstImage, inputField, scrollContainer, subtitleText, captionText, secondImage, thirdImage, titleText;
    // The update source settings: the fields and the layouts around them.
    public Object i, k, o, p;
    // A playback watchdog: its clock, the poster it reports through and the view models it reports to.
    public Object currentTime, player, parentViewModel, viewModel;

    public ViewBindings(int variant) {
        this.variant = variant;
    }

    /**
     * Variant 1, the sync path dialog: the current path, the empty note, the summary of chosen
     * paths, the list, and the up, cancel, confirm, refresh and reset buttons.
     */
    public ViewBindings(LinearLayoutCompat root, MaterialTextView current, MaterialTextView empty, MaterialButton negative, MaterialButton positive, CustomRecyclerView recycler, MaterialButton refresh, MaterialButton reset, MaterialTextView summary, MaterialButton up, int variant) {
        this.variant = variant;
        this.root = root;
        this.contentLayout = current;
        this.firstImage = empty;
        this.inputField = summary;
        this.titleText = recycler;
        this.scrollContainer = up;
        this.subtitleText = negative;
        this.captionText = positive;
        this.secondImage = refresh;
        this.thirdImage = reset;
    }

    // The view with this id under root, or null when the layout lacks it.
    public static View findChildViewById(View root, int id) {
        return ViewLookup.findChildViewById(root, id);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
