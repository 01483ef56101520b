/*
 * Binds a MemberLocation into the statement that PlaceDaoImpl.upsertPlace runs through handle; the
 * SQL text comes from StringDecoder. Placeholders 1 to 11 follow PlaceInsertionAdapter's layout,
 * with null text bound as SQL NULL.
 */
package app.database;

import app.model.MemberLocation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import strings.StringDecoder;

public final class PlaceUpsertionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode("", "");
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object o) {
        MemberLocation value = (MemberLocation) o;
        if (value.getCode() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getCode());
        }
        statement.bindLong(2, value.getBattery());
        statement.bindLong(3, value.isFollow());
        statement.bindDouble(4, value.getLat());
        statement.bindDouble(5, value.getLon());
        if (value.getNickname() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getNickname());
        }
        statement.bindLong(7, value.isShare());
        statement.bindLong(8, value.getUpdateTime());
        statement.bindLong(9, value.getUserId());
        if (value.getAddress() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getAddress());
        }
        if (value.getReName() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getReName());
        }
        // userId is bound a second time at placeholder 12. The statement therefore has twelve
        // placeholders, and the last takes the same id as the ninth; for userId 7, placeholders 9
        // and 12 both get 7.
        statement.bindLong(12, value.getUserId());
    }

    public PlaceUpsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
