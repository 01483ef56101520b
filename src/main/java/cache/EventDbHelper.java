/*
 * Wraps a single-table SQLite database of queued events with an autoincrement _id, two integer
 * columns that default to 0 and two text columns. query, insert and delete each open the database
 * first. When it is unavailable or closed, query returns null and insert and delete do nothing.
 */
package cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public final class EventDbHelper extends SQLiteOpenHelper {
    public static final String CREATE_TABLE_SQL = String.format(Locale.ENGLISH,
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "%s INTEGER NOT NULL DEFAULT 0, %s INTEGER NOT NULL DEFAULT 0, " +
                    "%s TEXT, %s TEXT);", "B0MzfoavI", "_id", "J70Uu3Hm", "B9Vl7gGTx", "B2yS9SHN1", "event_eid");

    public final Cursor query(String sortOrder, String limit, String[] projection) {
        SQLiteDatabase db = getReadableDatabase();
        // Callers may get null here; a returned cursor is theirs to close.
        if (db == null || !db.isOpen()) return null;
        return db.query("B0MzfoavI", projection,
                null, null, null, null, sortOrder, limit);
    }

    public final void insert(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null || !db.isOpen()) return;
        // insertOrThrow raises SQLException on a failed insert, so callers must catch it.
        db.insertOrThrow("B0MzfoavI", null, values);
    }

    public final void delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null || !db.isOpen()) return;
        db.beginTransaction();
        try {
            db.delete("B0MzfoavI", whereClause, whereArgs);
        } finally {
            // Marking success in finally ends the transaction as committed even when delete
            // throws; the exception still reaches the caller.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public EventDbHelper(Context context) {
        // Schema version 1 with an empty onUpgrade means the table is created only by onCreate,
        // for a new database.
        super(context, "Lnf5lWgK", null, 1);
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i1) {
    }
}
