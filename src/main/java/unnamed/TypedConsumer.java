/*
 * BiConsumer whose kind picks what goes where: ranges into a RangeSetBuilder, items into two
 * collector types, Refs into a JGit RefList.Builder, and by default text into a Holder that joins
 * with a separator.
 */
package unnamed;

import java.util.function.BiConsumer;

import com.google.common.base.Preconditions;

import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.util.RefList;

public final class TypedConsumer implements BiConsumer {
    public final int kind;

    public TypedConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                RangeSetBuilder builder = (RangeSetBuilder) o;
                IntRange range = (IntRange) o2;
                // getClass here throws NullPointerException if builder is null.
                builder.getClass();
                // Ranges with equal lower and upper bounds are rejected with
                // IllegalArgumentException.
                Preconditions.checkArgument(!range.lowerBound.equals(range.upperBound), "range must not be empty, but was %s", range);
                builder.ranges.add(range);
                return;
            case 1:
                ((ItemCollector) o).add(o2);
                return;
            case 2:
                ((EntryCollector) o).add(o2);
                return;
            case 3:
                ((RefList.Builder) o).add((Ref) o2);
                return;
            default:
                Holder holder = (Holder) o;
                CharSequence charSequence = (CharSequence) o2;
                Clamp.ensureNotNull(holder.builder);
                // A separator goes before each piece unless skipSeparator is set, and the flag is
                // then cleared: starting with it set and separator ", ", pieces a and b give "a,
                // b".
                if (!holder.skipSeparator) {
                    holder.builder.append(holder.separator);
                }
                holder.builder.append((Object) charSequence);
                holder.skipSeparator = false;
                return;
        }
    }
}
