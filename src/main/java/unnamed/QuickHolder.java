package unnamed;

import android.view.View;

/**
 * A result row of the quick search sheet: poster, name, site and remarks.
 */
public final class QuickHolder extends RecyclerHolder {
    public final MapWrapper binding;

    public QuickHolder(MapWrapper binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
