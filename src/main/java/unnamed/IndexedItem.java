/*
 * A BaseTask subclass that carries one fixed integer position.
 */
package unnamed;

public final class IndexedItem extends BaseTask {

    public final int position;

    public IndexedItem(int position) {
        this.position = position;
    }
}
