/*
 * Serves many sort orders from one class: sortKind, fixed when the comparator is built, picks the
 * branch that compare runs, and that branch casts both arguments to its own type. A comparator
 * must therefore sort only elements of the type its kind expects, or compare throws
 * ClassCastException. Kinds 0 to 10 each have a branch, and any other value, negative included,
 * uses the PositionedItem order.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {

    public final int sortKind;

    public SortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        switch (sortKind) {
            case 0: {
                // int[] comparison by first element
                int[] a = (int[]) obj1;
                int[] b = (int[]) obj2;
                // Subtraction gives the sign directly: first elements 3 and 7 return -4, so the
                // first array sorts earlier.
                return a[0] - b[0];
            }
            case 1: {
                // ScoredItem: reverse order by getScore()
                ScoredItem a = (ScoredItem) obj1;
                ScoredItem b = (ScoredItem) obj2;
                return b.getScore() - a.getScore();
            }
            case 2: {
                // OrderedEntry: forward order by field order
                OrderedEntry a = (OrderedEntry) obj1;
                OrderedEntry b = (OrderedEntry) obj2;
                return a.order - b.order;
            }
            case 3: {
                // View Z comparison (highest Z first)
                View va = (View) obj1;
                View vb = (View) obj2;
                WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                float aZ = va.getZ();
                float bZ = vb.getZ();
                // Floats are compared explicitly instead of being subtracted and cast, so a Z gap
                // of 0.5 still gives a nonzero answer; Z 2.0 against 1.0 returns -1, putting the
                // higher view first.
                return aZ > bZ ? -1 : (aZ < bZ ? 1 : 0);
            }
            case 4: {
                // IndexedEntry: ascending by index
                IndexedEntry a = (IndexedEntry) obj1;
                IndexedEntry b = (IndexedEntry) obj2;
                return a.index - b.index;
            }
            case 5: {
                // PrefetchTask: tasks with a RecyclerView first, then immediate ones,
                // then by descending velocity and ascending distance
                PrefetchTask a = (PrefetchTask) obj1;
                PrefetchTask b = (PrefetchTask) obj2;
                int result = 1;
                RecyclerView aView = a.recyclerView;
                // This step decides only when exactly one of the two has a null recyclerView: a
                // null in a gives 1 and sorts a after b, and a null in b gives -1.
                if ((aView == null ? 1 : 0) != (b.recyclerView == null ? 1 : 0)) {
                    return aView == null ? result : -1;
                }
                if (a.immediate != b.immediate) {
                    // If a is not immediate while b is, this returns 1, so the immediate task
                    // sorts first.
                    if (!a.immediate) return result;
                    return -1;
                }
                // Velocity descends: a at 5 and b at 9 give 4, placing b first. Equal velocities
                // fall through to distance, where the nearer task comes first.
                int dx = b.velocity - a.velocity;
                if (dx != 0) return dx;
                dx = a.distance - b.distance;
                return dx != 0 ? dx : 0;
            }
            case 6: {
                // Integer comparison (key-based)
                Map.Entry entry1 = (Map.Entry) obj1;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Kotlin's compareValues puts a null key before any number, so entries without a
                // key sort first instead of throwing.
                return ComparisonsKt.compareValues((Integer) entry1.getKey(),
                        (Integer) entry2.getKey());
            }
            case 7: {
                // Integer comparison (key-based)
                Map.Entry entry1 = (Map.Entry) obj1;
                Map.Entry entry2 = (Map.Entry) obj2;
                return ComparisonsKt.compareValues((Integer) entry1.getKey(),
                        (Integer) entry2.getKey());
            }
            case 8: {
                // KeyedItem: comparison by key
                KeyedItem a = (KeyedItem) obj1;
                KeyedItem b = (KeyedItem) obj2;
                return ComparisonsKt.compareValues(a.key, b.key);
            }
            case 9: {
                // KeyedValue: comparison by name
                KeyedValue a = (KeyedValue) obj1;
                KeyedValue b = (KeyedValue) obj2;
                return ComparisonsKt.compareValues(a.name, b.name);
            }
            case 10: {
                // View vertical position (top-based)
                View va = (View) obj1;
                View vb = (View) obj2;
                // Tops 40 and 120 return -80, so the view nearer the top of its parent sorts
                // first.
                return va.getTop() - vb.getTop();
            }
            default: {
                // PositionedItem: ascending by position
                PositionedItem a = (PositionedItem) obj1;
                PositionedItem b = (PositionedItem) obj2;
                return a.position - b.position;
            }
        }
    }

}
