package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * SQL helpers.
 */
public final class SqlUtils {
    /** Runs one statement that returns no rows. */
    public static void execute(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
