package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;

import org.jupnp.android.AndroidUpnpService;
import org.jupnp.model.message.header.UDADeviceTypeHeader;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;

/**
 * The connection to the DLNA cast service. Once bound it searches the LAN for media renderers and
 * hands each one found or lost to the cast sheet shown (listener) on the main thread.
 */
public final class DlnaManager extends DefaultRegistryListener implements ServiceConnection {
    public static final DeviceType deviceType = new UDADeviceType("MediaRenderer");
    public static final ServiceType serviceType = new UDAServiceType("AVTransport");
    public static final DlnaManager instance = new DlnaManager();

    public AndroidUpnpService upnpService;
    public CastFragment listener;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        upnpService = (AndroidUpnpService) binder;
        Registry registry = upnpService.getRegistry();
        registry.addListener(this);
        // Renderers already known are shown at once, then a new search is sent.
        for (org.jupnp.model.meta.Device device : registry.getDevices(deviceType)) {
            if (device instanceof RemoteDevice) remoteDeviceAdded(registry, (RemoteDevice) device);
        }
        upnpService.getControlPoint().search(new UDADeviceTypeHeader(deviceType));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        upnpService = null;
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        if (listener == null || !deviceType.equals(device.getType())) return;
        App.post(new DeviceRunnable(this, Device.get(device), 0));
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        if (listener == null || !deviceType.equals(device.getType())) return;
        App.post(new DeviceRunnable(this, Device.get(device), 1));
    }
}
