package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.MemberLocation;

/**
 * Reads all members of the query. The columns are taken in the entity's order (code, battery, follow
 * flag, lat, lon, nickname, share flag, update time, user id, address, rename), as getAll maps them.
 */
public final class PlaceObserveCallable implements Callable<List<MemberLocation>> {
    public final PlaceDaoImpl dao;
    public final RoomSQLiteQuery query;

    public PlaceObserveCallable(PlaceDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<MemberLocation> call() {
        final Cursor cursor = dao.database.query(query);
        try {
            final List<MemberLocation> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new MemberLocation(
                        cursor.isNull(0) ? null : cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getDouble(3), cursor.getDouble(4), cursor.isNull(5) ? null : cursor.getString(5),
                        cursor.getInt(6), cursor.getLong(7), cursor.getLong(8),
                        cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getString(10)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
