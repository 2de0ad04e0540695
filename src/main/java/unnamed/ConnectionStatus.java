/*
 * Immutable snapshot of network state, made of four flags and a connection type string, with
 * value-based equals, hashCode and toString.
 */
package unnamed;

public final class ConnectionStatus extends ValueObject {
    public final boolean connected;
    public final boolean metered;
    public final boolean roaming;
    public final boolean wifi;
    public final String type;

    public ConnectionStatus(boolean connected, boolean metered, boolean roaming, boolean wifi, String type) {
        // A null type becomes "unknown", so type is never null, and equals and hashCode can call
        // methods on it directly.
        this.type = type == null ? "unknown" : type;
        this.connected = connected;
        this.metered = metered;
        this.roaming = roaming;
        this.wifi = wifi;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ConnectionStatus)) {
            return false;
        }
        ConnectionStatus other = (ConnectionStatus) object;
        
        return this.connected == other.connected && this.metered == other.metered && 
               this.roaming == other.roaming && this.wifi == other.wifi && 
               this.type.equals(other.type);
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times connected's Boolean hash and folds in metered, roaming and wifi in
        // that order. The type's hash is then added unscaled.
        return type.hashCode() + 
               (HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(31 * Boolean.hashCode(this.connected), 31, this.metered), 31, this.roaming), 31, this.wifi));
    }

    @Override
    public final String toString() {
        Boolean connectedValue = this.connected;
        Boolean meteredValue = this.metered;
        Boolean roamingValue = this.roaming;
        Boolean wifiValue = this.wifi;
        String typeValue = this.type;
        Object[] values = {connectedValue, meteredValue, roamingValue, wifiValue, typeValue};
        // Each label takes the value at the same index: c is connected, f metered, i roaming, k
        // wifi and l type.
        String parameterStr = "c;f;i;k;l";
        String[] parameters = parameterStr.length() == 0 ? new String[0] : parameterStr.split(";");
        StringBuilder builder = new StringBuilder(ConnectionStatus.class.getSimpleName()).append("[");
        int i = 0;
        for (; i < parameters.length; i++) {
            builder.append(parameters[i]).append("=").append(values[i]);
            if (i != parameters.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
