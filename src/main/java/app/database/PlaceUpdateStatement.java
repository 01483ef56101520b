/*
 * Holds a shared compiled statement with SQL text from StringDecoder. PlaceDaoImpl.updatePosition
 * binds it with five values and executes it in a transaction.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import strings.StringDecoder;

public final class PlaceUpdateStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
    }

    public PlaceUpdateStatement(RoomDatabase database) {
        super(database);
    }
}
