package androidx.room;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseOpenCallback implements Function {
    public final RoomDatabase database;

    public DatabaseOpenCallback(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        this.database.internalInitInvalidationTracker((SupportSQLiteDatabase) obj);
        return null;
    }
}
