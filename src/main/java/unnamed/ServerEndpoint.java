/*
 * Describes a server by address, scope, kind and protocol, with null inputs replaced by an empty
 * address or UNKNOWN values so that no field is null. isReachable applies a fixed set of checks to
 * these fields, and equals, hashCode and toString use all four.
 */
package unnamed;

public final class ServerEndpoint extends ValueObject {

    public final String address;
    public final AddressScope scope;
    public final ContainerType kind;
    public final Level2 protocol;

    public ServerEndpoint(String set, AddressScope scope, ContainerType triggerState, Level2 makeFailure) {
        if (set == null) {
            set = "";
        }
        if (scope == null) {
            scope = AddressScope.UNKNOWN;
        }
        if (triggerState == null) {
            triggerState = ContainerType.UNKNOWN;
        }
        if (makeFailure == null) {
            makeFailure = Level2.UNKNOWN;
        }
        this.address = set;
        this.scope = scope;
        this.kind = triggerState;
        this.protocol = makeFailure;
    }

    /**
     * True only for a valid address in LAN_PRIVATE or REMOTE scope whose kind is not UNKNOWN,
     * OTHER or LOCAL and whose protocol is not UNKNOWN; a REMOTE endpoint of kind LOCAL, for
     * example, gives false.
     */
    public final boolean isReachable() {
        boolean z = MediaUtils.isValidAddress(this.address);
        AddressScope scope = this.scope;
        if (z && (scope == AddressScope.LAN_PRIVATE || scope == AddressScope.REMOTE)) {
            ContainerType kind = this.kind;
            return (kind == ContainerType.UNKNOWN || kind == ContainerType.OTHER || kind == ContainerType.LOCAL || this.protocol == Level2.UNKNOWN) ? false : true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ServerEndpoint) {
            ServerEndpoint sc = (ServerEndpoint) obj;
            String s = this.address;
            return s.equals(sc.address) &&
                this.scope.equals(sc.scope) &&
                this.kind.equals(sc.kind) &&
                this.protocol.equals(sc.protocol);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is added and then multiplied by 31, over the same four fields that equals
        // compares.
        int result = this.address.hashCode() * 31;
        result = (result + this.scope.hashCode()) * 31;
        result = (result + this.kind.hashCode()) * 31;
        result = result + this.protocol.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // c is the address, f the scope, i the kind and k the protocol.
        String str = "c;f;i;k";
        Object[] objArr = {this.address, this.scope, this.kind, this.protocol};
        String[] strArr = str.length() == 0 ? new String[0] : str.split(";");
        StringBuilder bu = new StringBuilder(ServerEndpoint.class.getSimpleName());
        bu.append("[");
        for (int i = 0; i < strArr.length; i++) {
            bu.append(strArr[i]);
            bu.append("=");
            bu.append(objArr[i]);
            if (i != strArr.length - 1) {
                bu.append(", ");
            }
        }
        bu.append("]");
        return bu.toString();
    }
}
