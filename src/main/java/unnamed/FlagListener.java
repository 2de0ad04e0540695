package unnamed;

import com.tornerix.android.tv.bean.Flag;

/**
 * The screen that owns FragmentHolder's list of flags (kind 5, the play sources of a title); a
 * clicked flag is handed to it.
 */
public interface FlagListener {
    void onFlagClick(Flag flag);
}
