package unnamed;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

/** Maps a port to the probe bases of every host of the scanner's subnets on that port. */
public final class PortUrlMapper implements Function<Integer, Stream<String>> {
    public final DeviceScanner scanner;
    public final List<String> subnets;
    public final int kind;

    public PortUrlMapper(DeviceScanner scanner, List<String> subnets, int kind) {
        this.scanner = scanner;
        this.subnets = subnets;
        this.kind = kind;
    }

    @Override
    public Stream<String> apply(Integer port) {
        return DeviceScanner.expandToPorts(port, subnets).stream();
    }
}
