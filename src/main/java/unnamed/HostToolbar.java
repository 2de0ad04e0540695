package unnamed;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

/** A toolbar whose menu items go first to the providers N, then to the listener P. */
public class HostToolbar extends Toolbar {
    public final MenuProviders N = new MenuProviders();
    public p35 P;

    public HostToolbar(Context context) {
        super(context);
    }
}
