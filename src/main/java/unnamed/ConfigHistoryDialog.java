package unnamed;

import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Config;

/**
 * The configs of a type used before (VOD 0, live 1): one is picked (presenter) or deleted from the
 * history (ConfigClickListener). It closes once the last one is gone.
 */
public final class ConfigHistoryDialog extends BaseDialogFragment {
    public int type;
    public String current = "";
    public ConfigPresenter presenter;
    public ConfigAdapter configAdapter;

    @Override
    public DialogBuilder createDialogBuilder() {
        configAdapter = new ConfigAdapter(this, Config.getAll(type), current);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(configAdapter.adapter);
        list.setPadding(DisplayUtil.dp(16), DisplayUtil.dp(8), DisplayUtil.dp(16), 0);
        return ThemeUtil.createBuilder(requireContext()).setTitle(type == 0 ? R.string.setting_vod : R.string.setting_live).setView(list);
    }

    // Closes the history; without animate it closes at once, with stateLoss even after the
    // screen's state was saved.
    public final void hide(boolean animate, boolean stateLoss) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (!animate && window != null) window.setWindowAnimations(0);
        if (stateLoss) dismissAllowingStateLoss();
        else dismiss();
    }
}
