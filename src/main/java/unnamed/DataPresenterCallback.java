package unnamed;

/**
 * Told when a device search ended without finding any device.
 */
public interface DataPresenterCallback {
    void onDeviceListEmpty();
}
