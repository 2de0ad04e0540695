/*
 * Presents length elements of a shared Object array as a list that starts at offset and reads
 * every other slot; get checks the index against length first and rejects a null slot.
 */
package unnamed;

import java.util.Objects;

public final class ArraySliceList extends ArrayHelper {

  public final transient Object[] array;
  public final transient int offset;
  public final transient int length;

  public ArraySliceList(Object[] array, int offset, int size) {
    this.offset = offset;
    this.length = size;
    this.array = array;
  }

  @Override
  public boolean isPartialView() {
    return true;
  }

  @Override
  public Object get(int index) {
    Checks.checkElementIndex(index, this.length);
    Object[] objects = this.array;
    // entries are stored in pairs, so this view reads every second slot
    int mapSize = index*2 + this.offset;
    Object objectRef = objects[mapSize];
    Objects.requireNonNull(objectRef);
    return objectRef;
  }

  @Override
  public int size() {
    return this.length;
  }
}
