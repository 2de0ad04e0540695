/*
 * A LinkedMapBase whose map starts with every entry of another instance; the no-argument form
 * copies from MapConstants.EMPTY.
 */
package unnamed;

public final class LinkedMapCopy extends LinkedMapBase {

    public LinkedMapCopy(LinkedMapBase linkedMapBase) {
        this.map.putAll(linkedMapBase.map);
    }

    public LinkedMapCopy() {
        this(MapConstants.EMPTY);
    }
}
