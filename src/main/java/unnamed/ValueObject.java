package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Base of the small value classes (fields, equals, hashCode, toString), with the shared helpers their
 * hashCode methods fold fields with: each step adds the field's hash to the running hash and then
 * multiplies by the multiplier, so (h + hash(value)) * m. The other helpers are small shared steps
 * of the same kind (interpolation, host matching, list copies).
 */
public abstract class ValueObject {

    // Folds a long: (hash + Long.hashCode(value)) * multiplier.
    public static int mixLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int addLongHash(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }

    public static int combine(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }

    public static int combineHash(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }

    public static int combineLong(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }

    public static int mixHash(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }

    // Folds a float; here the multiplier comes last.
    public static int mixFloat(int hash, float value, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int combineFloat(int hash, float value, int multiplier) {
        return mixFloat(hash, value, multiplier);
    }

    public static int hashFloat(int hash, float value, int multiplier) {
        return mixFloat(hash, value, multiplier);
    }

    // Folds a string or other object; null counts as 0.
    public static int mixObject(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, String value) {
        return mixObject(hash, multiplier, value);
    }

    public static int hashString(int hash, int multiplier, String value) {
        return mixObject(hash, multiplier, value);
    }

    public static int mixNullable(int hash, int multiplier, String value) {
        return mixObject(hash, multiplier, value);
    }

    public static int combineNullable(int hash, int multiplier, Object value) {
        return mixObject(hash, multiplier, value);
    }

    // Folds an object given first: (hash(value) + hash) * multiplier; null counts as 0.
    public static int addHash(Object value, int hash, int multiplier) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int combineHash(Object value, int hash, int multiplier) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    // (to - from) * fraction + offset: a linear blend when offset is from.
    public static float lerp(float to, float from, float fraction, float offset) {
        return (to - from) * fraction + offset;
    }

    public static float interpolate(float to, float from, float fraction, float offset) {
        return lerp(to, from, fraction, offset);
    }

    public static float scaleAndOffset(float to, float from, float fraction, float offset) {
        return lerp(to, from, fraction, offset);
    }

    // Adds item to list (item must not be null) and returns the next index.
    public static int addAndAdvance(Object checked, ArrayList list, Object item, int index, int step) {
        Objects.requireNonNull(checked);
        list.add(item);
        return index + step;
    }

    // Moves the iterator on by one and copies that element into the list.
    public static void copyItem(Iterator iterator, List copy) {
        copy.add(iterator.next());
    }

    // Thrown where a list can only hold elements of another type than the one read: the element is
    // taken and reported as a failed cast.
    public static RuntimeException castFailure(Iterator iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? "null" : element.getClass().getName());
    }

    public static RuntimeException p(Iterator iterator) {
        return castFailure(iterator);
    }

    public static RuntimeException toError(Iterator iterator) {
        return castFailure(iterator);
    }

    public static StringBuilder describe(String head, String label) {
        StringBuilder builder = new StringBuilder(head);
        builder.append(label);
        return builder;
    }

    // The name a report shows for a value; an empty one reads as unknown.
    public static String describe(String value) {
        return value == null || value.isEmpty() ? "未知" : value;
    }

    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    // True when host is one of the domains or a subdomain of one.
    public static boolean matchesAnyHost(String host, String... domains) {
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public static View inflate(ViewGroup context, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(context.getContext()).inflate(layout, root, attach);
    }

    public static void apply(View view, int state) {
        BaseCacheEntry.applyVisibility(view, state);
    }
}
