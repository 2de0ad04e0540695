package unnamed;

import android.widget.CompoundButton;

import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

import java.util.List;

/**
 * The load switch of the danmaku sheet: stores whether danmaku loads, dims the list while it does
 * not, and has the player load or drop the selected danmaku.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final DanmakuDialogFragment fragment;
    public final int kind;

    public CheckedChangeHandler(DanmakuDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Prefs.putBoolean(checked, "danmaku_load");
        ((CustomRecyclerView) fragment.binding.recycler).setAlpha(checked ? 1.0f : 0.45f);
        List list = fragment.viewModel.getDanmakus();
        if (list == null) return;
        for (Object item : list) {
            if (((Danmaku) item).isSelected()) {
                fragment.viewModel.setDanmaku((Danmaku) item, false);
                return;
            }
        }
    }
}
