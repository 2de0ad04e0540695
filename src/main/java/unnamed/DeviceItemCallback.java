package unnamed;

import com.tornerix.android.tv.bean.Device;

/** A device list listener that only takes clicks: a long click is never taken. */
public interface DeviceItemCallback extends DeviceListener {
    @Override
    default boolean isAllowed(Device device) {
        return false;
    }
}
