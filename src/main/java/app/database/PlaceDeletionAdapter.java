/*
 * Binds a MemberLocation into the statement that PlaceDaoImpl.deletePlace runs through handle; the
 * SQL text comes from StringDecoder. Only userId is bound, at placeholder 1.
 */
package app.database;

import app.model.MemberLocation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import strings.StringDecoder;

public final class PlaceDeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode("", "");
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object o) {
        MemberLocation value = (MemberLocation) o;
        statement.bindLong(1, value.getUserId());
    }

    public PlaceDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}
