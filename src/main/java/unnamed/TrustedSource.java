/*
 * Value of trust level, confidence and path kind, compared field by field, with a reliability
 * check.
 */
package unnamed;

public final class TrustedSource extends ValueObject {
    public final TrustLevel trust;
    public final Confidence confidence;
    public final PathKind pathKind;

    /**
     * A null path kind becomes PATH_UNKNOWN; trust and confidence are stored as given, and equals
     * and hashCode call methods on all three.
     */
    public TrustedSource(TrustLevel trust, Confidence confidence, PathKind pathKind) {
        if (pathKind == null)
            pathKind = PathKind.PATH_UNKNOWN;
        this.trust = trust;
        this.confidence = confidence;
        this.pathKind = pathKind;
    }

    /**
     * Reliable means TRUSTED together with MEDIUM or HIGH confidence; any other pairing is not.
     */
    public final boolean isReliable() {
        return trust == TrustLevel.TRUSTED
                && (confidence == Confidence.MEDIUM || confidence == Confidence.HIGH);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TrustedSource && trust.equals(((TrustedSource) obj).trust)
                && confidence.equals(((TrustedSource) obj).confidence)
                && pathKind.equals(((TrustedSource) obj).pathKind);
    }

    @Override
    public final int hashCode() {
        int result = trust.hashCode();
        result = 31 * result + confidence.hashCode();
        result = 31 * result + pathKind.hashCode();
        return result;
    }

    /**
     * Pairs the labels c, f and i with the three fields in order, e.g. TrustedSource[c=TRUSTED,
     * f=HIGH, i=PATH_UNKNOWN].
     */
    @Override
    public final String toString() {
        Object[] values = { trust, confidence, pathKind };
        String attributes = "c;f;i";
        String[] names = attributes.length() == 0 ? new String[0] : attributes.split(";");
        StringBuilder builder = new StringBuilder(TrustedSource.class.getSimpleName()).append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1)
                builder.append(", ");
        }
        builder.append("]");
        return builder.toString();
    }
}
