/*
 * Builds a dialog listing on-screen playback options with a close button. onCreateDialog inflates
 * the layout, checks that the close button and recycler exist, and wires an adapter that reads the
 * titles and checked arrays through this fragment. onStart then sizes the window as a share of the
 * screen that depends on orientation and dims what lies behind it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class PlayerOsdDialog extends BaseDialogFragment2 {

    public DataPresenter binding;
    public OsdOptionAdapter adapter;
    public OsdCallback listener;
    public String[] titles;
    public boolean[] checked;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(com.lanmo.android.lab.R.layout.dialog_player_osd, null, false);
        // missingId is set before each lookup, so when a lookup fails the message names the first
        // view that was not found.
        int missingId = com.lanmo.android.lab.R.id.close;
        MaterialButton close = (MaterialButton) ViewFinder.findChildViewById(view, com.lanmo.android.lab.R.id.close);
        if (close != null) {
            missingId = com.lanmo.android.lab.R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(view, com.lanmo.android.lab.R.id.recycler);
            if (recycler != null) {
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                binding = new DataPresenter(29, root, close, recycler);
                Dialog dialog = new Dialog(requireContext(), ThemeUtil.resolveTheme(requireContext()));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The binding's first slot is the inflated root, its second the close button and
                // its third the recycler.
                dialog.setContentView((LinearLayoutCompat) binding.first);
                dialog.setCanceledOnTouchOutside(true);
                // Empty arrays replace unset ones, so the adapter built next sees zero rows
                // instead of null.
                if (titles == null) titles = new String[0];
                if (checked == null) checked = new boolean[0];
                adapter = new OsdOptionAdapter(this);
                ((RecyclerView) binding.third).setLayoutManager(new LinearLayoutManager(requireContext()));
                ((RecyclerView) binding.third).setItemAnimator(null);
                ((RecyclerView) binding.third).setAdapter(adapter);
                ((MaterialButton) binding.second).setOnClickListener(new DismissListener(this, 22));
                return dialog;
            }
        }
        // Reached when either required view is absent; the resource name of that id is added to
        // the message.
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Without a dialog window there is nothing to size, so the method stops after the base
        // call.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        int width = DisplayUtil.getScreenWidth(requireContext());
        int height = DisplayUtil.getScreenHeight(requireContext());
        boolean land = DisplayUtil.isLandscape(requireContext());
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1920×1080 landscape screen this gives 1075×972; on a 1080×1920 portrait screen
        // 993×1267, the casts truncating fractions.
        params.width = (int) (width * (land ? 0.56f : 0.92f));
        params.height = (int) (height * (land ? 0.90f : 0.66f));
        params.dimAmount = 0.58f;
        ViewUtil.getDecorView(0, window).setPadding(0, 0, 0, 0);
        // The dim amount set above takes effect only with FLAG_DIM_BEHIND on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        window.setLayout(params.width, params.height);
    }
}
