package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Base of the cached value records (fields, equals, hashCode, toString), with the helpers their
 * hashCode methods fold fields with: (hash + hash(value)) * multiplier at each step.
 */
public abstract class BaseCacheEntry {

    public static int hashLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, long value) {
        return hashLong(hash, multiplier, value);
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return hashLong(hash, multiplier, value);
    }

    public static int hashString(int hash, int multiplier, String value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    // Folds an object given first; null counts as 0.
    public static int combineHash(Object value, int hash, int multiplier) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int mixEntryHash(Object value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    public static int hashObject(Object value, int hash, int multiplier) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int mixHash(Object value, int hash, int multiplier) {
        return hashObject(value, hash, multiplier);
    }

    // (to - from) * fraction + offset: a linear blend when offset is from.
    public static float lerp(float to, float from, float fraction, float offset) {
        return (to - from) * fraction + offset;
    }

    // Moves the iterator on by one and copies that element into the list.
    public static void copyNext(Iterator<?> iterator, List copy) {
        copy.add(iterator.next());
    }

    public static StringBuilder startBuilder(String head, String separator) {
        StringBuilder builder = new StringBuilder(head);
        builder.append(separator);
        return builder;
    }

    // Thrown where a collection can hold no element of the type read: the element is taken and
    // reported as a failed cast.
    public static RuntimeException unexpectedElement(Iterator iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? "null" : element.getClass().getName());
    }

    // Moves the view to the state: 1 removed from its parent, 2 visible, 3 gone, 4 invisible.
    public static void applyVisibility(View view, int state) {
        switch (state) {
            case 1: {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                break;
            }
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
