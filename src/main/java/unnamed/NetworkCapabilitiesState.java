/*
 * Immutable snapshot of network conditions where a null Boolean, TransportType.UNKNOWN,
 * WhitelistState.UNKNOWN and an empty identity each mean "not known". It is built through either
 * constructor or createUnknown. hasKnownState reports whether any field carries information,
 * describe renders the snapshot for logs, and equals and hashCode compare all seven fields so
 * equal snapshots hash alike.
 */
package unnamed;

import java.util.Objects;

public final class NetworkCapabilitiesState extends BaseCacheEntry
{

    /**
     * Boolean fields are tri-state: true, false, or null for unknown.
     */
    public final Boolean networkAvailable;
    public final Boolean validated;
    public final Boolean metered;
    public final Boolean roaming;
    public final TransportType transport;
    public final WhitelistState dataSaver;
    public final String networkIdentity;


    public NetworkCapabilitiesState(Boolean networkAvailable, Boolean validated, Boolean metered, Boolean roaming, TransportType transport, WhitelistState dataSaver, String networkIdentity)
    {
        // Identities that MediaUtils.isValid rejects, including null if that check rejects it, are
        // stored as empty, so later isEmpty calls see a non-null string.
        if(!MediaUtils.isValid(networkIdentity)) networkIdentity = "";
        this.networkAvailable = networkAvailable;
        this.validated = validated;
        this.metered = metered;
        this.roaming = roaming;
        this.transport = transport;
        this.dataSaver = dataSaver;
        this.networkIdentity = networkIdentity;
    }

    public NetworkCapabilitiesState(Boolean networkAvailable, Boolean validated, WhitelistState dataSaver)
    {
        // Leaves metered and roaming unknown and transport UNKNOWN, with an empty identity.
        this(networkAvailable, validated, null, null, TransportType.UNKNOWN, dataSaver, "");
    }

    public static NetworkCapabilitiesState createUnknown()
    {
        final WhitelistState u = WhitelistState.UNKNOWN;
        return new NetworkCapabilitiesState((Boolean) null, null, null, null, TransportType.UNKNOWN, u, "");
    }

    public final boolean hasKnownState()
    {
        // True as soon as one field differs from its unknown marker. createUnknown() returns
        // false, and new NetworkCapabilitiesState(true, null, WhitelistState.UNKNOWN) returns
        // true.
        return this.networkAvailable != null || this.validated != null || this.metered != null || this.roaming != null || this.transport != TransportType.UNKNOWN || this.dataSaver != WhitelistState.UNKNOWN || !this.networkIdentity.isEmpty();
    }

    public final String describe()
    {
        // The identity value itself is never printed, only whether it is known. Example: available
        // true and everything else unknown gives "networkAvailable=true validated=unknown
        // metered=unknown ..." ending in "networkIdentity=unknown".
        return "networkAvailable=" + ((this.networkAvailable == null) ? "unknown" : this.networkAvailable.toString()) + " validated=" + 
                ((this.validated ==null) ? "unknown" : this.validated.toString()) +" metered=" + 
                ((this.metered ==null) ? "unknown" : this.metered.toString()) +" roaming=" + 
                ((this.roaming ==null) ? "unknown" : this.roaming.toString()) +" transport=" + this.transport.label + " dataSaver=" + this.dataSaver.label + " networkIdentity=" + (this.networkIdentity.isEmpty() ? "unknown" : "known");
    }

    @Override
    public final boolean equals(Object other)
    {
        if(other instanceof NetworkCapabilitiesState)
        {
            final NetworkCapabilitiesState ca = (NetworkCapabilitiesState) other;
            return (Objects.equals(this.networkAvailable, ca.networkAvailable) &&
                            Objects.equals(this.validated, ca.validated) &&
                            Objects.equals(this.metered, ca.metered) &&
                            Objects.equals(this.roaming, ca.roaming) &&
                            Objects.equals(this.transport, ca.transport) &&
                            Objects.equals(this.dataSaver, ca.dataSaver) &&
                            Objects.equals(this.networkIdentity, ca.networkIdentity));
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Polynomial hash with multiplier 31 over the same seven fields, in the order equals
        // compares them. Null fields contribute 0 through Objects.hashCode.
        return 31 * (31 * (31 * (31 * (31 * (31 * Objects.hashCode(this.networkAvailable) + Objects.hashCode(this.validated)) + Objects.hashCode(this.metered)) + Objects.hashCode(this.roaming)) + Objects.hashCode(this.transport)) + Objects.hashCode(this.dataSaver)) + Objects.hashCode(this.networkIdentity);
    }

    @Override
    public final String toString()
    {
        return describe();
    }

}
