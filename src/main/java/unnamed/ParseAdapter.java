/*
 * Lists the config's parses as plain text rows built in code rather than inflated. Each row's
 * text, selected state and tint come from its Parse, and a click passes that Parse to the
 * listener.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.Parse;

import java.util.List;

/**
 * The parses of the config in the control sheet; the selected one is marked and a click hands the
 * parse to the listener.
 */
public final class ParseAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final ParseListener listener;
    /**
     * This is the same list object as AppState's, not a copy, so its changes appear here once the
     * adapter is notified.
     */
    public final List<Parse> items = AppState.instance.parses;

    public ParseAdapter(ParseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView text = new MaterialTextView(parent.getContext());
        int padding = DisplayUtil.dp(12);
        // The vertical padding is half the horizontal: dp(12) gives 12dp on the sides and 6dp
        // above and below.
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setFocusable(true);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerHolder(text);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        Parse parse = items.get(position);
        MaterialTextView text = (MaterialTextView) holder.itemView;
        text.setText(parse.getName());
        text.setSelected(parse.isSelected());
        // A clear background is set for unselected rows so that a reused row does not keep the
        // tint of a selected one.
        text.setBackgroundColor(parse.isSelected() ? 0x3326A69A : 0x00000000);
        // The adapter never changes which parse is selected; to move the mark, the parses'
        // selected flags must change and the rows be rebound.
        text.setOnClickListener(view -> listener.onParseSelected(parse));
    }
}
