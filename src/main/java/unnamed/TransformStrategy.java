/*
 * Stateless value whose equals accepts any TransformStrategy, so all instances are equal. hashCode
 * and toString depend only on the fixed enum constants CONVERT_TO_P8 and DISCARD.
 */
package unnamed;

public final class TransformStrategy {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TransformStrategy)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Enum hashCode is identity-based, so the result is the same for every instance within one
        // process but can differ between runs.
        DoviLayerAction item0 = DoviLayerAction.CONVERT_TO_P8;
        int value = item0.hashCode() * 31;
        value = (item0.hashCode() + value) * 31;
        return Hdr10PlusAction.DISCARD.hashCode() + value;
    }

    @Override
    public String toString() {
        DoviLayerAction item0 = DoviLayerAction.CONVERT_TO_P8;
        Hdr10PlusAction item2 = Hdr10PlusAction.DISCARD;
        return "TransformStrategy(doviP7Fel=" + item0 + ", doviP7Mel=" + item0 + ", doviHdr10Plus=" + item2 + ")";
    }
}
