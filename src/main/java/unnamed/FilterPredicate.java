package unnamed;

import j$.nio.file.Path;
import j$.time.Instant;

import java.util.function.Predicate;

import org.eclipse.jgit.api.DescribeCommand;
import org.eclipse.jgit.fnmatch.FileNameMatcher;
import org.eclipse.jgit.internal.storage.file.GC;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.transport.UploadPack;

/**
 * A single Predicate that dispatches on kind. firstArg and secondArg are cast per kind, so a kind
 * that does not match the stored types throws ClassCastException in test.
 */
public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public FilterPredicate(Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public boolean test(Object argument) {
        switch (kind) {
            case 0:
                return DescribeCommand.b(
                        (DescribeCommand) firstArg, (FileNameMatcher) secondArg, (Ref) argument);
            case 1:
                {
                    ModeOptions options = (ModeOptions) firstArg;
                    DisplayMode previous = (DisplayMode) secondArg;
                    DisplayMode mode = (DisplayMode) argument;
                    // Accepts everything when acceptAll is set or there is no previous mode.
                    // Otherwise it accepts only modes matching previous.
                    return options.acceptAll || previous == null || mode.matches(previous);
                }
            case 2:
                return GC.j((GC) firstArg, (Instant) secondArg, (Path) argument);
            // Every kind other than 0, 1 or 2 lands here.
            default:
                return UploadPack.E(
                        (NodeFilter) firstArg, (NodeFilter) secondArg, (Ref) argument);
        }
    }
}
