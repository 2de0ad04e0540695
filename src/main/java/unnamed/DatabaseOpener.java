package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 that opens databaseName through openHelper. Kind 0 restricts the connection to
 * queries.
 */
public final class DatabaseOpener implements Function0 {

    public final CommentHeader openHelper;
    public final String databaseName;
    public final int kind;

    public DatabaseOpener(CommentHeader openHelper, String databaseName, int kind) {
        this.kind = kind;
        this.openHelper = openHelper;
        this.databaseName = databaseName;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Opens the database as a read-only connection
                var db = openHelper.open(databaseName);
                // With query_only set, SQLite rejects any statement on this connection that would
                // change the database file.
                SqlUtils.execute(db, "PRAGMA query_only = 1");
                return db;
            default:
                return openHelper.open(databaseName);
        }
    }
}
