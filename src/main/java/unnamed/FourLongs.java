/*
 * Immutable value of four longs with value-based equals, hashCode and toString; valueFor picks one
 * of the last three by a thread-type code.
 */
package unnamed;

public final class FourLongs extends ValueObject {
    public final long valueA;
    public final long valueB;
    public final long valueC;
    public final long valueD;

    public FourLongs(long valueA, long valueB, long valueC, long valueD) {
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
    }

    /**
     * ViewUtil.ordinalOf turns the code into a position: 0 gives valueB, 1 valueC and 2 valueD.
     * valueA is never returned here, and any other position throws a RuntimeException with no
     * message or cause.
     */
    public final long valueFor(int threadType) {
        switch (ViewUtil.ordinalOf(threadType)) {
            case 0:
                return this.valueB;
            case 1:
                return this.valueC;
            case 2:
                return this.valueD;
            default:
                throw new RuntimeException(null, null);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof FourLongs)) {
            return false;
        }
        FourLongs other = (FourLongs) object;
        return this.valueA == other.valueA && this.valueB == other.valueB && 
               this.valueC == other.valueC && this.valueD == other.valueD;
    }

    @Override
    public final int hashCode() {
        // 31-based hash that folds valueA, valueB and valueC in order, then adds valueD's Long
        // hash last without scaling.
        return Long.hashCode(this.valueD) + (ValueObject.mixLong(ValueObject.mixLong(Long.hashCode(this.valueA) * 31, 31, this.valueB), 31, this.valueC));
    }

    @Override
    public final String toString() {
        Long valueA = this.valueA;
        Long valueB = this.valueB;
        Long valueC = this.valueC;
        Long valueD = this.valueD;
        Object[] values = {valueA, valueB, valueC, valueD};
        // Labels c, f, i and k match valueA through valueD by position.
        String parameterStr = "c;f;i;k";
        String[] parameters = parameterStr.length() == 0 ? new String[0] : parameterStr.split(";");
        StringBuilder builder = new StringBuilder(FourLongs.class.getSimpleName()).append("[");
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
