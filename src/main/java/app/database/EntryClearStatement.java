/*
 * Holds a shared compiled statement on the given Room database, with SQL text from StringDecoder.
 * EntryDaoImpl.clearAll acquires, executes and releases it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import strings.StringDecoder;

public final class EntryClearStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
    }

    public EntryClearStatement(RoomDatabase database) {
        super(database);
    }
}
