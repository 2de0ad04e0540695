/*
 * Builds the search-result views in code, without layout files, as one of two view types: a
 * one-line text row when grid is false, or a vertical card with poster, name and remarks when grid
 * is true. onCreateViewHolder builds the view for the type that getItemViewType reports, and
 * bindItem fills it from the Vod at that position. Both kinds of holder get a click listener that
 * carries the holder and the Vod, with kind 9 for rows and kind 8 for cards.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Vod;

/**
 * The videos of the search result page: poster cards while grid is set (sizes holds the card
 * width, card height and spacing in px), text rows otherwise. A click opens the video through the
 * page.
 */
public final class ResultGridAdapter extends BaseRecyclerAdapter {
    public final CollectFragment listener;
    public boolean grid;
    /**
     * Zeros mean no size has been set, so bindItem falls back to a full-width card with a 150 dp
     * poster and no margin.
     */
    public int[] sizes = {0, 0, 0};

    public ResultGridAdapter(CollectFragment listener) {
        this.listener = listener;
    }

    /**
     * Takes no position, so every item has the same type at any one time, and that type follows
     * the current value of grid.
     */
    @Override
    public int getItemViewType() {
        return grid ? 1 : 0;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            TextView text = new TextView(parent.getContext());
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setFocusable(true);
            text.setBackgroundResource(R.drawable.selector_vod_item);
            int pad = DisplayUtil.dp2px(12);
            text.setPadding(pad, pad, pad, pad);
            // A width of -1 (MATCH_PARENT) and a height of -2 (WRAP_CONTENT), so a row spans the
            // list and is as tall as its text plus padding.
            text.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new VodRowHolder(this, text);
        }
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setFocusable(true);
        card.setBackgroundResource(R.drawable.selector_vod_item);
        card.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ImageView poster = new ImageView(parent.getContext());
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(poster, new LinearLayout.LayoutParams(-1, DisplayUtil.dp2px(150)));
        TextView name = new TextView(parent.getContext());
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        card.addView(name, new LinearLayout.LayoutParams(-1, -2));
        TextView remarks = new TextView(parent.getContext());
        remarks.setSingleLine(true);
        remarks.setGravity(Gravity.CENTER);
        remarks.setTextSize(12);
        card.addView(remarks, new LinearLayout.LayoutParams(-1, -2));
        return new VodGridHolder(this, card, poster, name, remarks);
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        Vod vod = (Vod) getItem(position);
        if (holder instanceof VodRowHolder) {
            VodRowHolder row = (VodRowHolder) holder;
            // Example: name "Foo", site "X" and remarks "HD" give "Foo  [X]  HD", while empty
            // remarks give "Foo  [X]" with no trailing spaces.
            String remarks = TextUtils.isEmpty(vod.getRemarks()) ? "" : "  " + vod.getRemarks();
            row.text.setText(vod.getName() + "  [" + vod.getSiteName() + "]" + remarks);
            row.text.setOnClickListener(new ActionClickListener2(row, vod, 9));
            return;
        }
        VodGridHolder card = (VodGridHolder) holder;
        // The page works the card size out from the list width and the column count.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) card.itemView.getLayoutParams();
        // A width of 0 falls back to -1 (MATCH_PARENT). The same margin from sizes[2] goes on all
        // four sides.
        params.width = sizes[0] > 0 ? sizes[0] : -1;
        params.setMargins(sizes[2], sizes[2], sizes[2], sizes[2]);
        // Recycled cards keep their last poster height, so the height is set again on every bind.
        card.poster.getLayoutParams().height = sizes[1] > 0 ? sizes[1] : DisplayUtil.dp2px(150);
        card.name.setText(vod.getName());
        card.remarks.setText(vod.getRemarks());
        // Empty remarks hide the line completely (GONE), so the card does not keep a blank line.
        card.remarks.setVisibility(TextUtils.isEmpty(vod.getRemarks()) ? View.GONE : View.VISIBLE);
        Glide.with(card.poster).load(vod.getPic()).into(card.poster);
        card.itemView.setOnClickListener(new ActionClickListener2(card, vod, 8));
    }
}
