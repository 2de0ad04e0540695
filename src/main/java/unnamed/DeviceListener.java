/*
 * Callback pair for devices: a filter deciding whether a device may be used, and a notice when one
 * is chosen.
 */
package unnamed;

import com.tornerix.android.tv.bean.Device;

public interface DeviceListener {
    boolean isAllowed(Device p0);

    void onDeviceSelected(Device p0);
}
