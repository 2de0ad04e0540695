/*
 * A single Function whose mapping is chosen by the mode given at construction. apply switches on
 * mode over cases 0 to 28, and every other mode goes to the default branch. Most cases are
 * one-step casts and field reads: fresh containers, node queries, ref and pack lookups, device
 * wrapping, and formatting. Case 10 sorts input ranges and joins those that only touch into a
 * frozen range set, rejecting ranges that overlap. An input of the wrong type for the mode fails
 * with ClassCastException.
 */
package unnamed;

import com.tornerix.android.tv.bean.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Stream;

import org.eclipse.jgit.api.DescribeCommand;
import org.eclipse.jgit.internal.storage.dfs.DfsPackDescription;
import org.eclipse.jgit.internal.storage.dfs.DfsPackFile;
import org.eclipse.jgit.internal.storage.dfs.DfsReftable;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.transport.BasePackFetchConnection;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.support.model.dlna.message.DLNAHeaders;
import org.jupnp.support.model.dlna.message.header.DLNAHeader;

public final class ValueMapper4 implements Function {
    public final int mode;

    public ValueMapper4(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // The list a new group starts with (a computeIfAbsent mapping of the script engine).
                return new ArrayList();
            case 1:
                // Example: 11 (binary 1011) maps to 3.
                return Integer.valueOf(Integer.bitCount(((Integer) obj).intValue()));
            case 2:
                // toLowerCase() with no argument uses the default locale.
                return ((String) obj).toLowerCase();
            case 3:
                return ((Node) obj).attr("src");
            case 4:
                return ((Node) obj).select("tag").stream();
            case 5:
                return new NodeEntry((Node) obj);
            case 6:
                // The peeled id is preferred; getObjectId is the fallback when the ref has none.
                return ((Ref) obj).getPeeledObjectId() != null ? ((Ref) obj).getPeeledObjectId() : ((Ref) obj).getObjectId();
            case 7:
                return ((FiveFieldRecord) obj).title;
            case 8:
                return ((FiveFieldRecord) obj).album;
            case 9:
                return ((FiveFieldRecord) obj).artist;
            case 10: {
                ArrayList ranges = ((RangeSetBuilder) obj).ranges;
                int size = ranges.size();
                // The size of a list is never negative, so this check passes. The array starts out
                // as large as the input.
                PlaybackSupport.requireNonNegativeCount(size, "initialCapacity");
                Object[] elements = new Object[size];
                IntRange all = IntRange.ALL;
                // After sorting, only neighbours can touch, so each range is compared with the one
                // that follows it.
                Collections.sort(ranges, RangeLexOrdering.INSTANCE);
                Iterator iterator = ranges.iterator();
                PeekingIterator peeking;
                if (iterator instanceof PeekingIterator) {
                    peeking = (PeekingIterator) iterator;
                } else {
                    peeking = new PeekingIterator(iterator);
                }
                int count = 0;
                while (peeking.hasNext()) {
                    IntRange range = (IntRange) peeking.next();
                    // Merge every following range that touches the current one.
                    while (peeking.hasNext()) {
                        // The peek is done through the fields, so peekedElement must be read only
                        // after peeked is set.
                        if (!peeking.peeked) {
                            peeking.peekedElement = peeking.iterator.next();
                            peeking.peeked = true;
                        }
                        IntRange nextRange = (IntRange) peeking.peekedElement;
                        RangeBound lower = range.lowerBound;
                        RangeBound upper = range.upperBound;
                        RangeBound nextUpper = nextRange.upperBound;
                        RangeBound nextLower = nextRange.lowerBound;
                        // Ranges that neither overlap nor touch end the run, and the current range
                        // is emitted as it stands.
                        if (lower.compareBound(nextUpper) > 0 || nextLower.compareBound(upper) > 0) {
                            break;
                        }
                        int lowerCmp = lower.compareBound(nextLower);
                        RangeBound intersectionUpper = nextRange.upperBound;
                        int upperCmp = upper.compareBound(intersectionUpper);
                        IntRange intersection;
                        if (lowerCmp >= 0 && upperCmp <= 0) {
                            intersection = range;
                        } else if (lowerCmp <= 0 && upperCmp >= 0) {
                            intersection = nextRange;
                        } else {
                            if (lowerCmp >= 0) {
                                nextLower = lower;
                            }
                            if (upperCmp <= 0) {
                                intersectionUpper = upper;
                            }
                            Preconditions.checkArgument(nextLower.compareBound(intersectionUpper) <= 0, "intersection is undefined for disconnected ranges %s and %s", range,
                                    nextRange);
                            intersection = new IntRange(nextLower, intersectionUpper);
                        }
                        // Connected ranges may meet only at a shared bound. Bounds 1..3 and 3..5
                        // meet at 3 and are joined into 1..5. Bounds 1..4 and 3..5 intersect in
                        // 3..4 and fail this check.
                        Preconditions.checkArgument(intersection.lowerBound.equals(intersection.upperBound), "Overlapping ranges not permitted but found %s overlapping %s", range,
                                nextRange);
                        IntRange merged = (IntRange) peeking.next();
                        int spanLowerCmp = lower.compareBound(merged.lowerBound);
                        int spanUpperCmp = upper.compareBound(merged.upperBound);
                        // A following range that lies wholly inside the current one is consumed
                        // and dropped.
                        if (spanLowerCmp <= 0 && spanUpperCmp >= 0) {
                            continue;
                        }
                        // The span takes the lower of the two lower bounds and the higher of the
                        // two upper bounds. When the merged range already encloses the current
                        // one, it is used as is.
                        if (spanLowerCmp < 0 || spanUpperCmp > 0) {
                            if (spanLowerCmp > 0) {
                                lower = merged.lowerBound;
                            }
                            if (spanUpperCmp < 0) {
                                range = merged;
                            }
                            RangeBound spanUpper = range.upperBound;
                            merged = new IntRange(lower, spanUpper);
                        }
                        range = merged;
                    }
                    // getClass() serves as a null check before the range is stored.
                    range.getClass();
                    int length = elements.length;
                    int newCount = count + 1;
                    int capacity = CapacityMath.expandedCapacity(length, newCount);
                    if (capacity > elements.length) {
                        elements = Arrays.copyOf(elements, capacity);
                    }
                    elements[count] = range;
                    count = newCount;
                }
                ErrorType list = ArrayHelper.fromArray(count, elements);
                // No ranges give EMPTY, and a single range equal to IntRange.ALL gives the shared
                // ALL set. Every other result is wrapped in a new FrozenRangeSet.
                return list.isEmpty() ? FrozenRangeSet.EMPTY : list.size == 1 && ((IntRange) Prefs.onlyElement(list)).equals(IntRange.ALL) ? FrozenRangeSet.ALL : new FrozenRangeSet(list);
            }
            case 11:
                return ((ItemCollector) obj).finish();
            case 12:
                return ((EntryCollector) obj).finish();
            case 13:
                return ((ListEntry) obj).resolve();
            case 14:
                // The cast requires a RemoteDevice; any other device type fails here.
                return com.tornerix.android.tv.bean.Device.get((RemoteDevice) ((Device) obj));
            case 15:
                return (RemoteDevice) ((Device) obj);
            case 16:
                // A fresh list for the values of a new header type.
                return new LinkedList();
            case 17:
                // Example: 1500 maps to "1.5s". The decimal separator follows the default locale.
                return String.format(Locale.getDefault(), "%.1fs", Float.valueOf(((Float) obj).floatValue() / 1000.0f));
            case 18:
                return (Stream) obj;
            case 19:
                return ((com.tornerix.android.tv.bean.Device) obj).getName();
            case 20:
                return ((com.tornerix.android.tv.bean.Device) obj).getUuid();
            case 21:
                return ((DfsReftable) obj).getPackDescription();
            case 22:
                return ((DfsPackFile) obj).getPackDescription();
            case 23:
                return ((DfsPackDescription) obj).getPackSource();
            case 24:
                CacheSpec spec = (CacheSpec) obj;
                // A text node gives its value, a "br" element gives a newline, and anything else
                // gives an empty string, so a joined result keeps line breaks.
                if (spec instanceof TextNode) {
                    return ((TextNode) spec).getValue();
                }
                if (spec.isNamed("br")) {
                    return "\n";
                }
                return "";
            case 25:
                // The list is wrapped as a read-only view, not copied.
                return Collections.unmodifiableList((List) obj);
            case 26:
                return ((Node) obj).content();
            case 27:
                return ((Node) obj).markup();
            case 28:
                return ((Group) obj).getChannel().stream();
            default:
                // Every mode outside 0 to 28 lands here.
                return ((Tv.Channel) obj).getId();
        }
    }
}
