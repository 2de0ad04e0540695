package unnamed;

import com.tornerix.android.tv.bean.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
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
import org.mozilla.javascript.AbstractEcmaObjectOperations;

/**
 * One Function per mode, chosen at construction. Any mode not listed falls to default and expects
 * a Tv.Channel.
 */
public final class ValueMapper4 implements Function {
    public final int mode;

    public ValueMapper4(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return AbstractEcmaObjectOperations.a(obj);
            case 1:
                return Integer.valueOf(Integer.bitCount(((Integer) obj).intValue()));
            case 2:
                // Lowercases using the default locale.
                return ((String) obj).toLowerCase();
            case 3:
                return ((Node) obj).attr("src");
            case 4:
                return ((Node) obj).select("tag").stream();
            case 5:
                return new NodeEntry((Node) obj);
            case 6:
                return BasePackFetchConnection.f((Ref) obj);
            case 7:
                return ((FiveFieldRecord) obj).title;
            case 8:
                return ((FiveFieldRecord) obj).album;
            case 9:
                return ((FiveFieldRecord) obj).artist;
            case 10: {
                // Builds a frozen range set from the ranges of the builder. The sort reorders the
                // list of the builder in place.
                ArrayList ranges = ((RangeSetBuilder) obj).ranges;
                int size = ranges.size();
                CollectionChecks.checkNonnegative(size, "initialCapacity");
                // Merging can only shrink the list, so the initial capacity of size normally makes
                // growth unnecessary.
                Object[] elements = new Object[size];
                ValueRange all = ValueRange.ALL;
                Collections.sort(ranges, RangeLexOrdering.INSTANCE);
                Iterator iterator = ranges.iterator();
                PeekIterator peeking;
                if (iterator instanceof PeekIterator) {
                    peeking = (PeekIterator) iterator;
                } else {
                    peeking = new PeekIterator(iterator);
                }
                int count = 0;
                while (peeking.hasNext()) {
                    ValueRange range = (ValueRange) peeking.next();
                    // Merge every following range that touches the current one.
                    while (peeking.hasNext()) {
                        // The peek is done through the fields, so peeked must be read only after
                        // hasPeeked is set.
                        if (!peeking.hasPeeked) {
                            peeking.peeked = peeking.source.next();
                            peeking.hasPeeked = true;
                        }
                        ValueRange nextRange = (ValueRange) peeking.peeked;
                        RangeBound lower = range.lower;
                        RangeBound upper = range.upper;
                        RangeBound nextUpper = nextRange.upper;
                        RangeBound nextLower = nextRange.lower;
                        // Merging stops at the first following range that is disconnected from the
                        // current one; sorting guarantees that no later range could connect.
                        if (lower.compareBound(nextUpper) > 0 || nextLower.compareBound(upper) > 0) {
                            break;
                        }
                        int lowerCmp = lower.compareBound(nextLower);
                        RangeBound intersectionUpper = nextRange.upper;
                        int upperCmp = upper.compareBound(intersectionUpper);
                        ValueRange intersection;
                        // Intersection: the inner range when one encloses the other; otherwise the
                        // larger lower bound and the smaller upper bound.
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
                            intersection = new ValueRange(nextLower, intersectionUpper);
                        }
                        // Connected ranges may only touch at a single bound. Example: [1,3) and
                        // [3,5) merge to [1,5), while [1,4) and [3,5) fail this check.
                        Preconditions.checkArgument(intersection.lower.equals(intersection.upper), "Overlapping ranges not permitted but found %s overlapping %s", range,
                                nextRange);
                        // The peeked range is consumed. If the current range already covers it,
                        // the current range is kept; otherwise the span from the smaller lower
                        // bound to the larger upper bound replaces it.
                        ValueRange merged = (ValueRange) peeking.next();
                        int spanLowerCmp = lower.compareBound(merged.lower);
                        int spanUpperCmp = upper.compareBound(merged.upper);
                        if (spanLowerCmp <= 0 && spanUpperCmp >= 0) {
                            continue;
                        }
                        if (spanLowerCmp < 0 || spanUpperCmp > 0) {
                            if (spanLowerCmp > 0) {
                                lower = merged.lower;
                            }
                            if (spanUpperCmp < 0) {
                                range = merged;
                            }
                            RangeBound spanUpper = range.upper;
                            merged = new ValueRange(lower, spanUpper);
                        }
                        range = merged;
                    }
                    // Forces a NullPointerException if a null range reached the result.
                    range.getClass();
                    int length = elements.length;
                    int newCount = count + 1;
                    // Grows the array only if merging somehow produced more entries than the
                    // initial size.
                    int capacity = CapacityUtil.expandedCapacity(length, newCount);
                    if (capacity > elements.length) {
                        elements = Arrays.copyOf(elements, capacity);
                    }
                    elements[count] = range;
                    count = newCount;
                }
                ArrayFrozenList list = FrozenList.fromArray(count, elements);
                // An empty result maps to EMPTY, and a single ALL range maps to the shared ALL
                // instance; any other result gets a new set.
                return list.isEmpty() ? FrozenRangeSet.EMPTY : list.size == 1 && ((ValueRange) IterableUtil.onlyElement(list)).equals(ValueRange.ALL) ? FrozenRangeSet.ALL : new FrozenRangeSet(list);
            }
            case 11:
                return ((ItemCollector) obj).finish();
            case 12:
                return ((EntryCollector) obj).finish();
            case 13:
                return ((ListEntry) obj).resolve();
            case 14:
                return com.tornerix.android.tv.bean.Device.get((RemoteDevice) ((Device) obj));
            case 15:
                return (RemoteDevice) ((Device) obj);
            case 16:
                return DLNAHeaders.c((DLNAHeader.Type) obj);
            case 17:
                // Milliseconds to seconds with one decimal in the default locale. Example: 1500
                // gives "1.5s".
                return String.format(Locale.getDefault(), "%.1fs", Float.valueOf(((Float) obj).floatValue() / 1000.0f));
            case 18:
                return DescribeCommand.c((Stream) obj);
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
                // Text nodes give their text and br gives a newline; everything else contributes
                // an empty string.
                if (spec instanceof TextEntry) {
                    return ((TextEntry) spec).text();
                }
                if (spec.isNamed("br")) {
                    return "\n";
                }
                return "";
            case 25:
                // Returns a read-only view, so later changes to the underlying list still show
                // through it.
                return Collections.unmodifiableList((List) obj);
            case 26:
                return ((Node) obj).content();
            case 27:
                return ((Node) obj).markup();
            case 28:
                return ((Group) obj).getChannel().stream();
            default:
                return ((Tv.Channel) obj).getId();
        }
    }
}
