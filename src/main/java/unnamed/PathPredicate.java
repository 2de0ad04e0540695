package unnamed;

import com.tornerix.android.tv.gitcloud.GitFile;

import java.util.function.Predicate;

/**
 * Kind 4 matches a git cloud entry that is the path or lies under it ("a/b" matches "a/b" and
 * "a/b/c.txt", not "a/bc").
 */
public final class PathPredicate implements Predicate {
    public final String path;
    public final int kind;

    public PathPredicate(String path, int kind) {
        this.path = path;
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        GitFile file = (GitFile) o;
        return file != null && file.path != null && (file.path.equals(path) || file.path.startsWith(path + "/"));
    }
}
