package unnamed;

/**
 * The screen that owns FragmentHolder's list of backup files (kind 17); its rows delete or restore
 * a backup through FileActionClickListener.
 */
public interface RestoreListener {
}
