/*
 * Immutable value holding seventeen network and device readings for a playback moment. The
 * constructor normalises input once: null enums become their UNKNOWN constant, a null sessionInfo
 * becomes NetworkCapabilitiesState.createUnknown(), elapsed time is clamped at zero and negative
 * byte or first-byte timings collapse to -1. equals, hashCode and toString all work over the same
 * seventeen fields, so two instances built from equivalent input compare and hash alike.
 */
package unnamed;

public final class PlaybackNetworkInfo extends ValueObject {

    public final boolean isRoaming;
    public final ResourceSeverity severity;
    public final NetworkType networkType;
    public final long elapsedMs;
    public final long bytesTransferred;
    public final long timeToFirstByteMs;
    public final boolean isWifi;
    public final PressureLevel networkQuality;
    public final boolean isCached;
    public final boolean isMetered;
    public final ThermalStatus signalStrength;
    public final boolean isPrefetched;
    public final PowerMode connectionState;
    public final boolean isLowLatency;
    public final NetworkCost transferRate;
    public final boolean isSecure;
    public final NetworkCapabilitiesState sessionInfo;

    /**
     * Stores severity and all booleans exactly as given; only the other fields are rewritten.
     */
    public PlaybackNetworkInfo(
            boolean isRoaming, ResourceSeverity severity, NetworkType networkType,
            long elapsedMs, long bytesTransferred, long timeToFirstByteMs,
            boolean isWifi, PressureLevel networkQuality, boolean isCached,
            boolean isMetered, ThermalStatus signalStrength, boolean isPrefetched,
            PowerMode connectionState, boolean isLowLatency, NetworkCost transferRate,
            boolean isSecure, NetworkCapabilitiesState sessionInfo) {
        NetworkType resolvedNetworkType = networkType == null ? NetworkType.NETWORK_UNKNOWN : networkType;
        long resolvedElapsedMs = Math.max(0L, elapsedMs);
        // Any negative value maps to -1, so -20 and -1 both store -1; zero stays zero.
        long resolvedBytesTransferred = bytesTransferred < 0 ? -1L : bytesTransferred;
        // Same -1 rule as bytesTransferred.
        long resolvedTimeToFirstByteMs = timeToFirstByteMs < 0 ? -1L : timeToFirstByteMs;
        PressureLevel resolvedNetworkQuality = networkQuality == null ? PressureLevel.UNKNOWN : networkQuality;
        ThermalStatus resolvedSignalStrength = signalStrength == null ? ThermalStatus.UNKNOWN : signalStrength;
        PowerMode resolvedConnectionState = connectionState == null ? PowerMode.UNKNOWN : connectionState;
        NetworkCost resolvedTransferRate = transferRate == null ? NetworkCost.UNKNOWN : transferRate;
        NetworkCapabilitiesState resolvedSessionInfo = sessionInfo == null ? NetworkCapabilitiesState.createUnknown() : sessionInfo;
        this.isRoaming = isRoaming;
        this.severity = severity;
        this.networkType = resolvedNetworkType;
        this.elapsedMs = resolvedElapsedMs;
        this.bytesTransferred = resolvedBytesTransferred;
        this.timeToFirstByteMs = resolvedTimeToFirstByteMs;
        this.isWifi = isWifi;
        this.networkQuality = resolvedNetworkQuality;
        this.isCached = isCached;
        this.isMetered = isMetered;
        this.signalStrength = resolvedSignalStrength;
        this.isPrefetched = isPrefetched;
        this.connectionState = resolvedConnectionState;
        this.isLowLatency = isLowLatency;
        this.transferRate = resolvedTransferRate;
        this.isSecure = isSecure;
        this.sessionInfo = resolvedSessionInfo;
    }

    @Override
    public final boolean equals(Object other) {
        // Pattern binding rejects null and other types before any field is read.
        if (!(other instanceof PlaybackNetworkInfo info)) return false;
        // Cheap primitive comparisons run first, so object equals calls are reached only when all
        // booleans and longs match.
        return isRoaming == info.isRoaming
                && isWifi == info.isWifi
                && isCached == info.isCached
                && isMetered == info.isMetered
                && isPrefetched == info.isPrefetched
                && isLowLatency == info.isLowLatency
                && isSecure == info.isSecure
                && elapsedMs == info.elapsedMs
                && bytesTransferred == info.bytesTransferred
                && timeToFirstByteMs == info.timeToFirstByteMs
                && severity.equals(info.severity)
                && networkType.equals(info.networkType)
                && networkQuality.equals(info.networkQuality)
                && signalStrength.equals(info.signalStrength)
                && connectionState.equals(info.connectionState)
                && transferRate.equals(info.transferRate)
                && sessionInfo.equals(info.sessionInfo);
    }

    @Override
    public final int hashCode() {
        // Folds fields in the order equals checks them, each step multiplying by 31, so instances
        // equal under equals get the same hash.
        int result = Boolean.hashCode(isRoaming) * 31;
        result = HashUtils.mix(result, 31, isWifi);
        result = HashUtils.mix(result, 31, isCached);
        result = HashUtils.mix(result, 31, isMetered);
        result = HashUtils.mix(result, 31, isPrefetched);
        result = HashUtils.mix(result, 31, isLowLatency);
        result = HashUtils.mix(result, 31, isSecure);
        result = ValueObject.mixHash(result, 31, elapsedMs);
        result = ValueObject.mixHash(result, 31, bytesTransferred);
        result = ValueObject.mixHash(result, 31, timeToFirstByteMs);
        // Each object field is added to the running value, then multiplied by 31; sessionInfo is
        // added last without a final multiply.
        result = (severity.hashCode() + result) * 31;
        result = (networkType.hashCode() + result) * 31;
        result = (networkQuality.hashCode() + result) * 31;
        result = (signalStrength.hashCode() + result) * 31;
        result = (connectionState.hashCode() + result) * 31;
        result = (transferRate.hashCode() + result) * 31;
        return sessionInfo.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Keys and values pair up by index; both hold seventeen entries in field declaration
        // order.
        Object[] values = new Object[]{isRoaming, severity, networkType, elapsedMs, bytesTransferred, timeToFirstByteMs, isWifi, networkQuality, isCached, isMetered, signalStrength, isPrefetched, connectionState, isLowLatency, transferRate, isSecure, sessionInfo};
        String[] keys;
        if ("c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".length() == 0) {
            keys = new String[0];
        } else {
            keys = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".split(";");
        }
        StringBuilder builder = new StringBuilder(PlaybackNetworkInfo.class.getSimpleName());
        builder.append("[");
        // Produces PlaybackNetworkInfo[c=…, f=…, …] with a comma only between pairs, none after
        // the last.
        for (int i = 0; i < keys.length; i++) {
            builder.append(keys[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != keys.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
