package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sheet of lines and episodes over the player: the lines (flags) in a row when given, and the
 * episodes of the current line in a grid (EpisodeFragment), reversed when reverse is set. A picked
 * line switches the screen to it; a picked episode plays and closes the sheet.
 */
public final class DetailDialog extends BaseBottomSheetDialogFragment {
    public ArrayList flags;
    public List<Episode> episodes;
    public boolean reverse;
    public int containerId;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xF0202020);
        if (flags != null) {
            RecyclerView row = new RecyclerView(requireContext());
            row.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            FlagAdapter adapter = new FlagAdapter(activity());
            adapter.setItems(flags);
            row.setAdapter(adapter);
            root.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        FrameLayout grid = new FrameLayout(requireContext());
        grid.setId(containerId = View.generateViewId());
        root.addView(grid, new LinearLayout.LayoutParams(-1, DisplayUtil.dp(320)));
        return new ItemBinding(root);
    }

    public VideoActivity activity() {
        return (VideoActivity) requireActivity();
    }

    @Override
    public void initView() {
        showEpisodes();
        getChildFragmentManager().setFragmentResultListener("episode", this, (key, result) -> {
            activity().playEpisode(result.getParcelable("episode"));
            dismiss();
        });
    }

    // The episodes of the current line (or the given ones) in a grid of 4 columns.
    public void showEpisodes() {
        Flag flag = activity().getCurrentFlag();
        List<Episode> list = flags != null && flag != null ? flag.getEpisodes() : episodes;
        ArrayList<Episode> items = new ArrayList<>(list == null ? new ArrayList<>() : list);
        if (reverse) Collections.reverse(items);
        EpisodeFragment fragment = new EpisodeFragment();
        Bundle args = new Bundle();
        args.putInt("spanCount", 4);
        args.putParcelableArrayList("items", items);
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public boolean isCancelableOutside() {
        return true;
    }
}
