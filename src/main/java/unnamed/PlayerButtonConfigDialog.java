/*
 * Dialog that shows a draggable list of items loaded from ListStore, two buttons and a summary of
 * how many entries are enabled, in a window sized to the screen. createDialogBuilder inflates the
 * layout and stores its views in binding. The other methods all read binding, so they need that
 * lookup to have succeeded.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;

public class PlayerButtonConfigDialog extends BaseDialogFragment {
    public FragmentHolder adapter;
    public MapWrapper binding;
    public ChangeListener2 prefsHelper;

    @Override
    public final DialogBuilder createDialogBuilder() {
        final DialogBuilder builder = ThemeUtil.createBuilder(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_player_button_config, null, false);
        // id always holds the last ID looked up, so when a lookup returns null the report names
        // the view that was missing.
        int id = R.id.close;
        MaterialButton close = (MaterialButton) ViewFinder.findView(view, id);
        if (close != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewFinder.findView(view, id);
            if (recycler != null) {
                id = R.id.reset;
                MaterialButton reset = (MaterialButton) ViewFinder.findView(view, id);
                if (reset != null) {
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                    id = R.id.summary;
                    MaterialTextView summary = (MaterialTextView) ViewFinder.findView(view, id);
                    if (summary != null) {
                        binding = new MapWrapper(linearLayoutCompat, close, recycler, reset, summary, 9);
                        return builder.setView(linearLayoutCompat);
                    }
                }
            }
        }
        // Reached only when one of the four views is absent; null is returned instead of a
        // builder.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDialogReady() {
        ((MaterialButton) binding.fourth).setOnClickListener(new ButtonClickListener(this, 0));
        ((MaterialButton) binding.second).setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final void onPrepareDialog() {
        // Setting the item animator to null turns off RecyclerView's change animations, and the
        // drag helper attached below lets rows be moved by touch.
        adapter = new FragmentHolder(this);
        ((RecyclerView) binding.third).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) binding.third).setItemAnimator(null);
        ((RecyclerView) binding.third).setAdapter(adapter);
        GroupDragHelper touchHelper = new GroupDragHelper(new DragCallback(this, 1));
        touchHelper.attachToRecyclerView((RecyclerView) binding.third);
        // The list is refilled in place from ListStore.loadDefaults() on each call, then the
        // adapter is told the whole data set changed and the summary is recounted.
        ArrayList items = (ArrayList) adapter.items;
        items.clear();
        items.addAll(ListStore.loadDefaults());
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    /**
     * The summary shows enabled entries out of all ListStore entries.
     */
    public final void updateSummary() {
        ((MaterialTextView) binding.fifth).setText(getString(R.string.player_button_config_summary, ListStore.getEnabledCount(), ListStore.entries.size()));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                final int screenWidth = DisplayUtil.getScreenWidth(requireContext());
                final int screenHeight = DisplayUtil.getScreenHeight(requireContext());
                final boolean isTablet = DisplayUtil.isTablet(requireContext());
                final WindowManager.LayoutParams lp = window.getAttributes();
                final View decorView = ViewUtil.getDecorView(0, window);
                // Zero decor padding lets the content use the whole window size set below.
                decorView.setPadding(0, 0, 0, 0);
                // Tablets get 56% of the screen width and 90% of its height, phones 92% and 72%; a
                // 1080 by 2400 phone gets a 993 by 1728 window after truncation.
                lp.width = (int) (screenWidth * (isTablet ? 0.56f : 0.92f));
                lp.height = (int) (screenHeight * (isTablet ? 0.9f : 0.72f));
                window.setAttributes(lp);
                // setLayout applies the same size, and the DispatchTask posted next runs later on
                // the UI thread, after onStart returns.
                window.setLayout(lp.width, lp.height);
                ((RecyclerView) binding.third).post(new DispatchTask(this, 19));
            }
        }
    }
}
