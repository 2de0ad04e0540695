package unnamed;

import android.view.View;

// A row of a DialogHost list; owner is the list it belongs to.
public class ItemHolder extends RecyclerHolder {
    public final DialogHost.Adapter owner;

    public ItemHolder(DialogHost.Adapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
