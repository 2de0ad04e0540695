package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Live;

/**
 * The live sources of the config (adapter_live): a click makes a source the one in use. Opened
 * from the settings (hasParent), a long press on the row toggles "boot" and on its hidden-groups
 * label toggles "pass", for every source.
 */
public final class LiveAdapter extends BoundAdapter {
    public boolean hasParent;

    public LiveAdapter(LiveDialogFragment owner) {
        super(owner);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        Live live = (Live) items.get(position);
        MaterialTextView name = holder.itemView.findViewById(R.id.name);
        MaterialTextView boot = holder.itemView.findViewById(R.id.boot);
        MaterialTextView pass = holder.itemView.findViewById(R.id.pass);
        name.setText(live.getName());
        holder.itemView.setSelected(live.isSelected());
        boot.setVisibility(live.isBoot() ? View.VISIBLE : View.GONE);
        pass.setVisibility(hasParent || live.isPass() ? View.VISIBLE : View.GONE);
        pass.setSelected(live.isPass());
        holder.itemView.setOnClickListener(new ClickDispatcher(this, live, 25));
        holder.itemView.setOnLongClickListener(hasParent ? new LiveLongClickListener(this, live, 0) : null);
        pass.setOnLongClickListener(hasParent ? new LiveLongClickListener(this, live, 1) : null);
    }
}
