/*
 * Binds a ShareMember into the insert statement that EntryDaoImpl.insertRoutes runs; the SQL text
 * comes from StringDecoder. Placeholders 1 to 4 take code, nickname, state and userId in that
 * order, and null text is bound as SQL NULL.
 */
package app.database;

import app.model.ShareMember;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import strings.StringDecoder;

public final class EntryInsertionAdapter extends EntityInsertionAdapter<Object> {
    @Override
    public final String createQuery() {
        return StringDecoder.decode("", "");
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any object that is not a ShareMember.
        ShareMember value = (ShareMember) o;
        if (value.getCode() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getCode());
        }
        if (value.getNickname() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getNickname());
        }
        statement.bindLong(3, value.getState());
        statement.bindLong(4, value.getUserId());
    }

    public EntryInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
