/*
 * Function that receives the opened SupportSQLiteDatabase, initializes the owning RoomDatabase's
 * invalidation tracker on it, and returns null.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseOpenCallback implements Function {
    public final RoomDatabase database;

    public DatabaseOpenCallback(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final Object apply(Object db) {
        // The cast requires apply to be passed a SupportSQLiteDatabase; any other argument throws
        // ClassCastException.
        this.database.internalInitInvalidationTracker((SupportSQLiteDatabase) db);
        return null;
    }
}
