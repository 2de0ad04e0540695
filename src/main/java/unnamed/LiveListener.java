package unnamed;

import com.tornerix.android.tv.bean.Live;

/**
 * Told which live config the user picked in the live list (LiveDialogFragment's host).
 */
public interface LiveListener {
    void onLiveChanged(Live item);
}
