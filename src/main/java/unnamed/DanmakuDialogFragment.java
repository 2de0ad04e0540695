/*
 * Bottom-sheet dialog that lists danmaku entries from viewModel and offers search, load-toggle,
 * choose and setting controls. createBinding inflates the layout, checks its required children and
 * stores the result in binding, which initView and initEvent then read. viewModel must also be set
 * before initView runs, since no code in this class assigns it. initView fills the adapter from
 * viewModel, and show skips opening a second copy.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DanmakuDialogFragment extends BaseBottomSheetDialogFragment {

    public PlayerController viewModel;
    public DanmakuSettingsBinding binding;
    public final FragmentHolder adapter;
    public final ActivityResultLauncher pickerLauncher;

    /**
     * The launcher and adapter are built here, so both exist before createBinding or initView runs.
     */
    public DanmakuDialogFragment() {
        ResultContract contract = new ResultContract(3);
        // registerForActivityResult has to be called before the fragment is created, which
        // registering in the constructor ensures.
        pickerLauncher = registerForActivityResult(contract, new LauncherResultCallback(this, 10));
        adapter = new FragmentHolder(this);
    }

    @Override
    public final je5 createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_danmaku, container, false);
        // tracks which required child is checked, for the error message
        int missingId = R.id.choose;
        AppCompatImageView choose = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.choose);
        if (choose != null) {
            missingId = R.id.load;
            MaterialSwitch load = (MaterialSwitch) ViewFinder.findChildViewById(view, R.id.load);
            if (load != null) {
                missingId = R.id.recycler;
                CustomRecyclerView recycler = (CustomRecyclerView) ViewFinder.findChildViewById(view, R.id.recycler);
                if (recycler != null) {
                    missingId = R.id.search;
                    AppCompatImageView search = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.search);
                    if (search != null) {
                        missingId = R.id.setting;
                        AppCompatImageView setting = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.setting);
                        if (setting != null) {
                            missingId = R.id.title;
                            // The title view is only checked for presence; it is not passed into
                            // the binding.
                            if ((MaterialTextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                                return binding = new DanmakuSettingsBinding((LinearLayoutCompat) view, choose, load, recycler, search, setting, 8);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any child is missing; the message names the first absent one, checked in
        // the order choose, load, recycler, search, setting, title.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final boolean isExpanded() {
        return true;
    }

    @Override
    public final void initEvent() {
        ((AppCompatImageView) binding.search).setOnClickListener(new DanmakuClickListener(this, 0));
        ((MaterialSwitch) binding.load).setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        ((AppCompatImageView) binding.choose).setOnClickListener(new DanmakuClickListener(this, 1));
        ((AppCompatImageView) binding.setting).setOnClickListener(new DanmakuClickListener(this, 2));
    }

    @Override
    public final void initView() {
        ((CustomRecyclerView) binding.recycler).setItemAnimator(null);
        ((CustomRecyclerView) binding.recycler).setHasFixedSize(true);
        RecyclerView recyclerView = (CustomRecyclerView) binding.recycler;
        List list = viewModel.getDanmakus();
        FragmentHolder multiTypeAdapter = this.adapter;
        // items is appended to without being cleared, so a second initView call would list the
        // danmakus twice.
        ArrayList items = (ArrayList) multiTypeAdapter.items;
        // A null list leaves the adapter empty, which hides the recycler below.
        if (list != null) {
            items.addAll(list);
            multiTypeAdapter.notifyItemRangeInserted(0, items.size());
        }
        // After the adapter is set, the recycler is hidden (8, View.GONE) when it has no items.
        // The search icon is hidden when there is no current item or the HTTP playback URL is
        // empty.
        recyclerView.setAdapter(multiTypeAdapter);
        ((CustomRecyclerView) binding.recycler).addItemDecoration(new SpacingDecoration(1, 16));
        ((CustomRecyclerView) binding.recycler).post(new DelayedRunnable(this, 27));
        ((CustomRecyclerView) binding.recycler).setVisibility(((ArrayList) multiTypeAdapter.items).size() == 0 ? 8 : 0);
        ((AppCompatImageView) binding.search).setVisibility(viewModel.getCurrent() == null || TextUtils.isEmpty(PlaybackUtils2.getHttpPlaybackUrl()) ? 8 : 0);
        ((MaterialSwitch) binding.load).setChecked(PlaybackUtils2.isDanmakuLoadEnabled());
        // The list is dimmed to 45% opacity while danmaku loading is off, matching the switch
        // state set just above.
        boolean enabled = PlaybackUtils2.isDanmakuLoadEnabled();
        ((CustomRecyclerView) binding.recycler).setAlpha(enabled ? 1.0f : 0.45f);
    }

    public final void show(FragmentActivity activity) {
        // Any DanmakuDialogFragment already held by the activity's fragment manager makes this a
        // no-op, so copies do not stack.
        Iterator it = activity.getSupportFragmentManager().getFragments().iterator();
        while (it.hasNext()) {
            if (((Fragment) it.next()) instanceof DanmakuDialogFragment) {
                return;
            }
        }
        // Shows with a null tag, so the duplicate check relies on the instanceof scan rather than
        // a tag lookup.
        show(activity.getSupportFragmentManager(), null);
    }
}
