/*
 * Declares a clearable source reporting its element class and size.
 */
package unnamed;

public interface ElementSource {
    void clear();

    Class getElementClass();

    Object get();

    int getSize();
}
