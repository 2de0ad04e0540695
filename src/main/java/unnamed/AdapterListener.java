package unnamed;

/**
 * The screen that owns one of FragmentHolder's lists (the lines of a channel): it hears which row
 * was picked.
 */
public interface AdapterListener {

    void onItemClick(int position);
}
