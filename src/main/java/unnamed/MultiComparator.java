/*
 * Packs many unrelated orderings into one Comparator, chosen by the kind fixed at construction.
 * compare casts both arguments to the type that kind expects and applies its rule. Several kinds
 * sort in descending order by passing the second operand first, such as newest timestamp, highest
 * ratio, and most recent file or pack. File kinds mix directory-first rules, case-insensitive
 * names and a natural order that reads runs of digits as numbers. Any kind outside 0 to 28 falls
 * to the default, which delegates file-name comparison to the web reader activity.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.ui.web.WebReaderActivity;

import java.io.File;
import java.util.Comparator;

import org.eclipse.jgit.api.ListBranchCommand;
import org.eclipse.jgit.api.ListTagCommand;
import org.eclipse.jgit.internal.storage.file.Pack;
import org.eclipse.jgit.internal.storage.file.PackBitmapIndexBuilder;
import org.eclipse.jgit.internal.storage.pack.ObjectToPack;
import org.eclipse.jgit.internal.storage.pack.PackWriter;
import org.eclipse.jgit.lib.Ref;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                TimestampedItem2 item = (TimestampedItem2) first;
                // The second operand comes first to give descending order: for timestamps 5 and 9
                // the result is positive, so 9 sorts ahead.
                return Long.compare(((TimestampedItem2) second).timestamp, item.timestamp);
            }
            case 1: {
                DoubleValued item = (DoubleValued) first;
                DoubleValued item1 = (DoubleValued) second;
                return Double.compare(item.value, item1.value);
            }
            case 2: {
                BoundedRatio item = (BoundedRatio) first;
                // The operands are swapped here too, so larger ratios sort first.
                return Double.compare(((BoundedRatio) second).ratio, item.ratio);
            }
            case 3: {
                OrderedItem item = (OrderedItem) first;
                OrderedItem item1 = (OrderedItem) second;
                long order = item.order;
                long order1 = item1.order;
                // Ties on order fall back to the items' own comparison; otherwise only the sign of
                // the gap is returned.
                if (order - order1 == 0L) {
                    return item.compareWith(item1);
                }
                return order >= order1 ? 1 : -1;
            }
            case 4:
                // Refs sort by full name using String's case-sensitive order; kind 5 applies the
                // same rule.
                return ((Ref) first).getName().compareTo(((Ref) second).getName());
            case 5:
                return ((Ref) first).getName().compareTo(((Ref) second).getName());
            case 6: {
                // Directories first, then by name ignoring case.
                File file = (File) first;
                File file1 = (File) second;
                if (file.isDirectory() != file1.isDirectory()) {
                    return file.isDirectory() ? -1 : 1;
                }
                return file.getName().compareToIgnoreCase(file1.getName());
            }
            case 7: {
                String text = (String) first;
                String text1 = (String) second;
                // The strings are compared by the integers NumberParser.toInt returns for them,
                // not by their text.
                return Integer.compare(NumberParser.toInt(text), NumberParser.toInt(text1));
            }
            case 8:
            case 9:
            // Kinds 8, 9 and 27 share a plain case-insensitive name order with no directory rule.
            case 27: {
                File file = (File) first;
                File file1 = (File) second;
                return file.getName().compareToIgnoreCase(file1.getName());
            }
            case 10: {
                Timestamped item = (Timestamped) first;
                Timestamped item1 = (Timestamped) second;
                return Long.compare(item.timestamp(), item1.timestamp());
            }
            case 11:
                return ((String) first).compareToIgnoreCase((String) second);
            case 12: {
                MpvConfigItem item = (MpvConfigItem) first;
                return Long.compare(((MpvConfigItem) second).timestamp, item.timestamp);
            }
            case 13:
                // Newest pack file first.
                return Long.compare(((Pack) second).getPackFile().lastModified(), ((Pack) first).getPackFile().lastModified());
            case 14:
                // Only the sign of the offset difference is returned, so any gap maps to -1, 0 or
                // 1.
                return Long.signum(((ObjectToPack) first).getOffset() - ((ObjectToPack) second).getOffset());
            case 15:
                // PackWriter orders its objects by package-private state; there is no public form.
                throw new UnsupportedOperationException("PackWriter object order");
            case 16:
                return ((Integer) first).compareTo((Integer) second);
            case 17: {
                TimedItem item = (TimedItem) first;
                TimedItem item1 = (TimedItem) second;
                return Long.compare(item.startMs, item1.startMs);
            }
            case 18:
                return ((Long) first).compareTo((Long) second);
            case 19: {
                // Directories before files, names without a keyword first, then natural order.
                File file = (File) first;
                File file1 = (File) second;
                // Both checks test each side, so a path that is neither a directory nor a file
                // skips this rule and goes on to the name checks.
                if (file.isDirectory() && file1.isFile()) {
                    return -1;
                }
                if (file.isFile() && file1.isDirectory()) {
                    return 1;
                }
                String name = file.getName();
                String name1 = file1.getName();
                // Null names become empty strings so the keyword scan and the character loop can
                // run.
                if (name == null) {
                    name = "";
                }
                if (name1 == null) {
                    name1 = "";
                }
                boolean marked = false;
                // Scans the first 23 entries of ViewFinder.KEYWORDS; a name containing any of them
                // counts as marked.
                for (int k = 0; k < 23; k++) {
                    if (name.contains(ViewFinder.KEYWORDS[k])) {
                        marked = true;
                        break;
                    }
                }
                boolean marked1 = false;
                for (int k = 0; k < 23; k++) {
                    if (name1.contains(ViewFinder.KEYWORDS[k])) {
                        marked1 = true;
                        break;
                    }
                }
                // Marked names sort after unmarked ones: if only the second name holds a keyword,
                // the result is -1.
                if (marked != marked1) {
                    return marked ? 1 : -1;
                }
                int length = name.length();
                int length1 = name1.length();
                int i = 0;
                int j = 0;
                while (i < length && j < length1) {
                    char ch = name.charAt(i);
                    char ch1 = name1.charAt(j);
                    // When both positions start a run of digits, each whole run is read as a
                    // number, so "ep2" sorts before "ep10" because 2 < 10.
                    if (Character.isDigit(ch) && Character.isDigit(ch1)) {
                        int number = 0;
                        for (; i < length && Character.isDigit(name.charAt(i)); i++) {
                            // Builds the run's decimal value by subtracting the code of the
                            // character '0' from each digit.
                            number = number * 10 + (name.charAt(i) - 48);
                        }
                        int number1 = 0;
                        for (; j < length1 && Character.isDigit(name1.charAt(j)); j++) {
                            number1 = number1 * 10 + (name1.charAt(j) - 48);
                        }
                        // Equal runs such as "07" and "7" leave both indexes past their runs, and
                        // the scan goes on.
                        if (number != number1) {
                            return number < number1 ? -1 : 1;
                        }
                    } else {
                        // Two non-digits, or a digit against a non-digit, compare one character at
                        // a time by their lowercase char codes.
                        char lower = Character.toLowerCase(ch);
                        char lower1 = Character.toLowerCase(ch1);
                        if (lower != lower1) {
                            return lower < lower1 ? -1 : 1;
                        }
                        i++;
                        j++;
                    }
                }
                // After a shared prefix, the name with fewer characters left sorts first: "ab"
                // against "abc" leaves 0 against 1, giving -1.
                return Integer.compare(length - i, length1 - j);
            }
            case 20: {
                File file = (File) first;
                // The most recently modified file comes first.
                return Long.compare(((File) second).lastModified(), file.lastModified());
            }
            case 21: {
                Wrapper item = (Wrapper) first;
                Wrapper item1 = (Wrapper) second;
                return Long.compare(item.item.value, item1.item.value);
            }
            case 22: {
                Site site = (Site) first;
                // Sites sort descending by the rank KeyParser gives each key, so the highest rank
                // comes first.
                return Double.compare(KeyParser.rank(((Site) second).getKey()), KeyParser.rank(site.getKey()));
            }
            case 23: {
                Measurable item = (Measurable) first;
                Measurable item1 = (Measurable) second;
                return item.position - item1.position;
            }
            case 24: {
                Measurable item = (Measurable) first;
                Measurable item1 = (Measurable) second;
                return Float.compare(item.score, item1.score);
            }
            case 25: {
                SortableItem item = (SortableItem) first;
                SortableItem item1 = (SortableItem) second;
                // Highest weight first; ties go to ascending name, then ascending detail.
                int result = Integer.compare(item1.weight, item.weight);
                if (result == 0) {
                    result = item.name.compareTo(item1.name);
                    if (result == 0) {
                        result = item.detail.compareTo(item1.detail);
                    }
                }
                return result;
            }
            case 26: {
                SortableItem item = (SortableItem) first;
                SortableItem item1 = (SortableItem) second;
                // Mirrors kind 25 on priority: highest first, then name and detail in descending
                // order.
                int result = Integer.compare(item1.priority, item.priority);
                if (result == 0) {
                    result = item1.name.compareTo(item.name);
                    if (result == 0) {
                        result = item1.detail.compareTo(item.detail);
                    }
                }
                return result;
            }
            case 28:
                return ((Double) first).compareTo((Double) second);
            default: {
                File file = (File) first;
                File file1 = (File) second;
                return WebReaderActivity.compareFileNames(file.getName(), file1.getName());
            }
        }
    }
}
