/*
 * Lists saved configs as rows for a RecyclerView through the inner Rows adapter. The constructor
 * copies the given configs into its own list. Each row shows the config's description and marks
 * the one whose url equals current in bold. The name and the delete button both get a
 * ConfigClickListener that carries the row's config and a kind.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the config history (host: its ConfigHistoryDialog): the config's name, bold for the
 * one in use; a click picks it and the delete button removes it from the history.
 */
public final class ConfigAdapter {
    public final Object host;
    /**
     * Filled once in the constructor; Rows reads it by position and takes its size as the row
     * count.
     */
    public final List<Object> items = new ArrayList<>();
    public final String current;
    public final RecyclerView.Adapter<RecyclerHolder> adapter = new Rows();

    public ConfigAdapter(Object host, List<Config> configs, String current) {
        this.host = host;
        this.items.addAll(configs);
        this.current = current;
    }

    /**
     * Builds rows in code: child 0 is the name and child 1 the delete button. onBindViewHolder
     * finds them by these indexes, so the order of the addView calls must stay.
     */
    public final class Rows extends RecyclerView.Adapter<RecyclerHolder> {
        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            MaterialTextView name = new MaterialTextView(parent.getContext());
            name.setFocusable(true);
            name.setPadding(DisplayUtil.dp(8), DisplayUtil.dp(10), DisplayUtil.dp(8), DisplayUtil.dp(10));
            // Width 0 with weight 1 lets the name take all width the button leaves free.
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
            MaterialButton delete = ConfigUtils.createButton(parent.getContext(), parent.getContext().getString(R.string.setting_delete));
            // The button wraps its text in width and is 34dp high.
            row.addView(delete, new LinearLayout.LayoutParams(-2, DisplayUtil.dp(34)));
            return new RecyclerHolder(row);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {
            Config config = (Config) items.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            MaterialTextView name = (MaterialTextView) row.getChildAt(0);
            name.setText(config.getDesc());
            name.setTypeface(config.getUrl().equals(current) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Listeners are set again on every bind because recycled holders still carry the
            // previous row's config. Kind 0 is the name click, kind 1 the delete.
            name.setOnClickListener(new ConfigClickListener(ConfigAdapter.this, config, 0));
            row.getChildAt(1).setOnClickListener(new ConfigClickListener(ConfigAdapter.this, config, 1));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
