package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of the live guide settings (fragment_live_settings): the address input with its
 * apply or save button, and the list of kept addresses.
 */
public final class LiveSettingsBinding implements ViewBinding {
    public final View root;
    public final TextInputEditText epgInput;
    public final MaterialTextView epgAction;
    public final CustomRecyclerView recycler;

    public LiveSettingsBinding(View root) {
        this.root = root;
        epgInput = root.findViewById(R.id.epgInput);
        epgAction = root.findViewById(R.id.epgAction);
        recycler = root.findViewById(R.id.recycler);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
