package unnamed;

import android.content.Intent;
import android.view.View;

import com.tornerix.android.tv.ui.activity.ScanActivity;

/**
 * Kind 0 opens the scan screen through the fragment's launcher; any other kind empties the device
 * list and then searches the network again.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final CastFragment fragment;

    public ClickHandler2(CastFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CastFragment castFragment = this.fragment;
        switch (i) {
            case 0:
                castFragment.permissionLauncher.launch(new Intent(castFragment.requireContext(), ScanActivity.class));
                return;
            default:
                castFragment.deviceAdapter.clear(new ListenerCallback(castFragment, 2));
                return;
        }
    }
}
