package unnamed;

import java.util.concurrent.ExecutorService;

import org.jupnp.transport.spi.AbstractStreamClientConfiguration;

/** Settings of the UPnP stream client: requests run on the given executor. */
public final class StreamClientConfig extends AbstractStreamClientConfiguration {
    public StreamClientConfig(ExecutorService executorService) {
        super(executorService);
    }
}
