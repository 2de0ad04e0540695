package unnamed;

import com.tornerix.android.tv.bean.Config;

/**
 * Takes the config picked from the config history.
 */
public interface ConfigPresenter {
    void select(Config config);
}
