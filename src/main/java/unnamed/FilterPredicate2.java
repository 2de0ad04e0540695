/*
 * Implements many unrelated yes/no checks in one Predicate, and the integer given at construction
 * picks which check runs. test casts its argument to the type the chosen case expects, so an
 * object of the wrong type throws ClassCastException, and cases that call a method on the object
 * throw on null. The checks cover git refs and object ids, list entry states, Live, Site, Danmaku
 * and Group beans, strings, paths, optionals, map entries and timed items. Any type outside 0 to
 * 28 falls through to the same Site non-empty check as case 10.
 */
package unnamed;

import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;

import java.nio.file.Path;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import org.eclipse.jgit.internal.storage.file.GC;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.transport.BasePackFetchConnection;
import org.eclipse.jgit.transport.RefSpec;
import org.eclipse.jgit.transport.http.JDKHttpConnection;

public final class FilterPredicate2 implements Predicate {
    /**
     * Set once in the constructor, so every call to test uses the same case.
     */
    public final int type;

    public FilterPredicate2(int filter) {
        this.type = filter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object object) {
        switch (this.type) {
            case 0:
                // A ref passes when it points at an object (its peeled id, else its own id).
                Ref ref = (Ref)object;
                return (ref.getPeeledObjectId() != null ? ref.getPeeledObjectId() : ref.getObjectId()) != null;
            case 1:
                return Objects.nonNull((ObjectId)object);
            case 2:
                ListEntry listEntry = (ListEntry)object;
                // Passes null entries and inactive ones, the inverse of case 7 but with null
                // allowed.
                if (listEntry == null || !listEntry.isActive()) {
                    return true;
                }
                return false;
            case 3:
                ListEntry listEntry2 = (ListEntry)object;
                // Passes only when ready, valid and active all hold.
                if (!listEntry2.isReady() || !listEntry2.isValid() || !listEntry2.isActive()) return false;
                return true;
            case 4:
                return Objects.isNull((ListEntry)object);
            case 5:
                return ((ListEntry)object).isReady();
            case 6:
                return ((ListEntry)object).isValid();
            case 7:
                return ((ListEntry)object).isActive();
            case 8:
                return !((Live)object).isEmpty();
            case 9:
                ListEntry listEntry3 = (ListEntry)object;
                // Passes entries that are neither valid nor pending.
                if (listEntry3.isValid() || listEntry3.isPending()) return false;
                return true;
            case 10:
                return !((Site)object).isEmpty();
            case 11:
                return Danmaku.isValid((Danmaku)object);
            case 12:
                return !((Danmaku)object).isEmpty();
            case 13:
                return !((String)((Object)object)).isEmpty();
            case 14:
                return ((PageItem)object).selected;
            case 15:
                return ((RefSpec)object).isNegative();
            case 16:
                return ((Episode.Rule)object).find();
            case 17:
                return java.nio.file.Files.isDirectory((Path)object);
            case 18:
                return ((Optional)object).isPresent();
            case 19:
                // The name match ignores case, so COOKIE passes, and a null string gives false.
                return "Cookie".equalsIgnoreCase((String)object);
            case 20:
                TimestampedItem item = (TimestampedItem)object;
                // Passes items that have started but not ended, e.g. startTime 5 and endTime 0.
                if (item.startTime > 0 && item.endTime == 0) return true;
                return false;
            case 21:
                return ((Map.Entry)object).getValue() != null;
            case 22:
                return Objects.nonNull((Object[])object);
            case 23:
                // These instance checks return false on null instead of throwing.
                return SettingsMap.class.isInstance(object);
            case 24:
                return String.class.isInstance(object);
            case 25:
                return ((Group)object).isEmpty();
            case 26:
                return !((Group)object).isKeep();
            case 27:
                return ((Live)object).isEmpty();
            case 28:
                Source source = (Source)object;
                // Passes a missing source, or one whose name FileStorage.isEmpty reports as empty.
                if (source == null) return true;
                if (FileStorage.isEmpty(Source.getName(source))) return true;
                return false;
        }
        return !((Site)object).isEmpty();
    }
}
