/*
 * Overrides the jUPnP Android configuration to supply its own stream client, built on the sync
 * protocol executor, and an HTTP stream server on the factory's listen port.
 */
package unnamed;

import org.jupnp.android.AndroidUpnpServiceConfiguration;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

public final class UpnpServiceConfig extends AndroidUpnpServiceConfiguration {
    @Override
    public final StreamClient createStreamClient() {
        return new UpnpStreamClient(new StreamClientConfig(getSyncProtocolExecutorService()));
    }

    @Override
    public final StreamServer createStreamServer(NetworkAddressFactory factory) {
        return new HttpStreamServer(new ServerConfig(factory.getStreamListenPort()));
    }

    @Override
    public final ServiceType[] getExclusiveServiceTypes() {
        // Only the AVTransport service type, version 1, is returned as exclusive.
        return new ServiceType[]{new UDAServiceType("AVTransport", 1)};
    }
}
