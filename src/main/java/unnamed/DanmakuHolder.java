package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Danmaku;

import java.util.ArrayList;

/**
 * A row of the danmaku sheet. A click loads that danmaku in the player, or clears the danmaku when
 * the row was the selected one, and closes the sheet.
 */
public final class DanmakuHolder extends RecyclerHolder implements View.OnClickListener {
    public final FragmentHolder adapter;
    public final LabelBinding binding;

    public DanmakuHolder(FragmentHolder adapter, LabelBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        binding.text.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position == -1) return;
        Danmaku danmaku = (Danmaku) ((ArrayList) adapter.items).get(position);
        DanmakuDialogFragment fragment = (DanmakuDialogFragment) adapter.owner;
        fragment.viewModel.setDanmaku(danmaku.isSelected() ? Danmaku.empty() : danmaku, false);
        fragment.dismiss();
    }
}
