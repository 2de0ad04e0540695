package unnamed;

/**
 * Told when a category of the home strip is picked.
 */
public interface VodListener {
    void onTypeSelected(int position, com.tornerix.android.tv.bean.Class type);
}
