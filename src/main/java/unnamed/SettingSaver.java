/*
 * Consumer that applies its boolean to a Live or Site and saves it: kind 0 sets boot and kind 1
 * pass on a Live, kind 2 sets changeable on a Site, and any other kind sets searchable on a Site.
 */
package unnamed;

import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;

import java.util.function.Consumer;

public final class SettingSaver implements Consumer {
    public final int kind;
    public final boolean value;

    public SettingSaver(boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        boolean value = this.value;
        switch (kind) {
            // A mismatched object type throws ClassCastException.
            default: {
                ((Site) object).setSearchable(value).save();
                break;
            }
            case 0: {
                ((Live) object).boot(value).save();
                break;
            }
            case 1: {
                ((Live) object).pass(value).save();
                break;
            }
            case 2: {
                ((Site) object).setChangeable(value).save();
            }
        }
    }
}
