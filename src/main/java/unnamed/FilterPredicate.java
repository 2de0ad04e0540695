/*
 * One Predicate class that picks its test by kind. Kind 0 matches a ref's short name against a
 * FileNameMatcher. Kind 1 accepts a display mode that the options or the previous mode allow. Kind
 * 2 accepts a path modified before an instant. Any other kind accepts a value that both
 * NodeFilters reject. firstArg and secondArg are cast according to kind, so the constructor
 * arguments must fit the kind used.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.function.Predicate;

import org.eclipse.jgit.fnmatch.FileNameMatcher;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;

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
                return matchesTag((FileNameMatcher) secondArg, (Ref) argument);
            case 1:
                {
                    ModeOptions options = (ModeOptions) firstArg;
                    DisplayMode previous = (DisplayMode) secondArg;
                    DisplayMode mode = (DisplayMode) argument;
                    // With acceptAll set or no previous mode, every mode passes; otherwise the
                    // mode must match the previous one.
                    return options.acceptAll || previous == null || mode.matches(previous);
                }
            case 2:
                return modifiedBefore((Path) argument, (Instant) secondArg);
            default:
                // Accepts a ref that neither filter accepts.
                return !((NodeFilter) firstArg).test(argument) && !((NodeFilter) secondArg).test(argument);
        }
    }

    // Tests the short name of the ref (refs/tags/ and the like dropped) against the pattern.
    public static boolean matchesTag(FileNameMatcher matcher, Ref ref) {
        matcher.append(Repository.shortenRefName(ref.getName()));
        boolean result = matcher.isMatch();
        // The reset comes after reading the result, so the same matcher can test the next ref.
        matcher.reset();
        return result;
    }

    // A file whose time cannot be read is not old enough.
    public static boolean modifiedBefore(Path path, Instant threshold) {
        try {
            return Files.getLastModifiedTime(path).toInstant().isBefore(threshold);
        } catch (IOException e) {
            return false;
        }
    }
}
