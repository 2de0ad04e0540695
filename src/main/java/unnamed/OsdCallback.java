package unnamed;

/**
 * Told when an option of the OSD dialog is switched on or off.
 */
public interface OsdCallback {

    void onOptionChanged(int index, boolean checked);
}
