/*
 * Saves state into a Bundle, with the source chosen by kind. Kind 0 delegates to
 * FragmentRegistry.saveAllState. Any other kind treats the source as a MapWrapper and flattens it
 * in three steps: the current values of objectFields cells are put into the wrapper, then each
 * saveable's nested bundle is put there, and finally extras is turned into key-value pairs for
 * bundleOf.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BundleSaver implements BundleSaveable {
    public final int kind;
    public final Object source;

    public BundleSaver(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((FragmentRegistry) source).saveAllState();
            default:
                MapWrapper mapWrapper = (MapWrapper) source;
                // Loops over a copy made by toMap, so later changes to objectFields don't disturb
                // this loop.
                Iterator it = MapsKt.toMap((LinkedHashMap) mapWrapper.objectFields).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String str = (String) entry.getKey();
                    StateCell cell = (StateCell) entry.getValue();
                    // Reads the cell's current value; the null marker stands for null.
                    Object value = UnsafeHolder.UNSAFE.getObjectVolatile(cell, StateCell.VALUE_OFFSET);
                    if (value == Sentinels.NULL_VALUE) {
                        value = null;
                    }
                    // put takes the value first and the key second.
                    mapWrapper.put(value, str);
                }
                Iterator it2 = MapsKt.toMap((LinkedHashMap) mapWrapper.saveables).entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it2.next();
                    // Each nested saveable is asked for its own bundle, which is stored under that
                    // saveable's key.
                    mapWrapper.put(((BundleSaveable) entry2.getValue()).saveState(), (String) entry2.getKey());
                }
                Map map = (Map) mapWrapper.extras;
                Pair[] pairs;
                // Empty extras give a zero-length pair array, so bundleOf builds an empty Bundle.
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList<>(map.size());
                    for (Map.Entry entry3 : (Set<Map.Entry>) map.entrySet()) {
                        arrayList.add(TuplesKt.to((String) entry3.getKey(), entry3.getValue()));
                    }
                    pairs = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                // The copy is passed as the vararg array of pairs.
                return BundleUtil.bundleOf(Arrays.copyOf(pairs, pairs.length));
        }
    }
}
