package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

// A row of a DialogHost list; owner is the list it belongs to. A row of the custom CSP list
// (CustomCspAdapter) has its adapter and its layout instead.
public class ItemHolder extends RecyclerHolder {
    public final DialogHost.Adapter owner;
    public final CustomCspAdapter adapter;
    public final LinearLayoutCompat layout;

    public ItemHolder(DialogHost.Adapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.adapter = null;
        this.layout = null;
    }

    public ItemHolder(CustomCspAdapter adapter, LinearLayoutCompat layout) {
        super(layout);
        this.owner = null;
        this.adapter = adapter;
        this.layout = layout;
    }
}
