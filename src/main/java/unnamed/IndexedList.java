/*
 * Holds an unmodifiable snapshot of a list together with a non-negative limit, and builds
 * equality, hashing and a labelled string from both fields. The constructor fills a fresh list by
 * handing each iteration step to BaseCacheEntry.copyNext, so later changes to the caller's list do
 * not reach items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class IndexedList extends BaseCacheEntry {

    public final List items;
    public final int limit;

    public IndexedList(List items, int limit) {
        List listContents;
        // A null list becomes an empty list rather than an error.
        if (items == null) {
            listContents = Collections.emptyList();
        } else {
            ArrayList<Object> copy = new ArrayList<>(items.size());

            Iterator<?> iterator = items.iterator();
            while (iterator.hasNext()) {
                BaseCacheEntry.copyNext(iterator, copy);
            }
            listContents = Collections.unmodifiableList(copy);
        }
        // Negative limits become 0; for example, -5 is stored as 0, so -5 and 0 compare equal.
        int clampedLimit = Math.max(0, limit);
        this.items = listContents;
        this.limit = clampedLimit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IndexedList) {
            IndexedList other = (IndexedList) obj;
            int limitVal = this.limit;
            int otherLimit = other.limit;
            if (limitVal == otherLimit) {
                List listVal = this.items;
                List otherList = other.items;
                boolean contentsEqual = Objects.equals(listVal, otherList);
                if (contentsEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int limitVal = this.limit;
        // The hash is 31 * limit + the list's hash; for example, limit 2 with an empty list gives
        // 62 + 1 = 63.
        int multiplied = limitVal * 31;
        List listVal = this.items;
        int listHash = Objects.hashCode(listVal);
        multiplied += listHash;
        return multiplied;
    }

    @Override
    public final String toString() {
        String className = IndexedList.class.getSimpleName();

        List listVal = this.items;
        Integer limitVal = this.limit;
        Object[] objArr = new Object[2];
        objArr[0] = listVal;
        objArr[1] = limitVal;

        // The labels map by index to objArr, so the output reads IndexedList[c=<items>,
        // f=<limit>].
        String fieldNamesStr = "c;f";
        String fieldNamesStryr = fieldNamesStr;

        String[] fieldNames;
        if (fieldNamesStryr.length() == 0) {
            fieldNames = new String[0];
        } else {
            fieldNames = fieldNamesStryr.split(";");
        }

        StringBuilder sb = new StringBuilder(className);
        sb.append("[");
        int sbLen = 0;
        int i = sbLen;
        while (i < fieldNames.length) {
            sb.append(fieldNames[i]);
            sb.append("=");
            sb.append(objArr[i]);
            int lastIndex = fieldNames.length - 1;
            // The expression is 1 for every field except the last, so separators go only between
            // fields.
            switch ((i == lastIndex ? 1 : 0) ^ 1) {
                case 1:
                    sb.append(", ");
                    break;
            }
            i++;
        }
        String closeStr = "]";
        return sb.append(closeStr).toString();
    }
}
