/*
 * Stores the user's areas as rows of the area table, using raw SQL on the Room database and moving
 * each call to the IO dispatcher. Reads go through readAll, which maps each row to a Place by
 * column position. So COLUMNS, the insert column list and readAll's argument order must change
 * together. createTable must have run on the database before any query, since nothing else here
 * creates the table.
 */
package app.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's areas (places with a radius) kept on the device for the enter/leave checks. Room's generated
 * code for them is missing, so this keeps them in a table of its own in the same database.
 */
class LocationDao(private val database: RoomDatabase) {

    suspend fun getAllLocations(): List<Place>? = withContext(Dispatchers.IO) {
        database.query(SimpleSQLiteQuery("SELECT $COLUMNS FROM area")).use { readAll(it) }
    }

    suspend fun findById(id: Long?): Place? = withContext(Dispatchers.IO) {
        // A null id binds SQL NULL, and id = NULL matches no row, so the result is null.
        database.query(SimpleSQLiteQuery("SELECT $COLUMNS FROM area WHERE id = ?", arrayOf<Any?>(id)))
            .use { readAll(it).firstOrNull() }
    }

    suspend fun insertLocation(place: Place) {
        withContext(Dispatchers.IO) {
            // INSERT OR REPLACE keys on id, the primary key. Saving an area whose placeId is
            // already stored overwrites that row instead of adding another.
            database.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO area (id, follow_user_id, lat, lon, title, distance, address) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(place.placeId, place.followUserId, place.lat, place.lon, place.title, place.distance, place.address)
            )
        }
    }

    suspend fun delete(place: Place) {
        withContext(Dispatchers.IO) {
            // Only placeId is used. Deleting an area that is not stored changes nothing.
            database.openHelper.writableDatabase.execSQL("DELETE FROM area WHERE id = ?", arrayOf<Any?>(place.placeId))
        }
    }

    private fun readAll(cursor: Cursor): List<Place> {
        val places = ArrayList<Place>()
        while (cursor.moveToNext()) {
            // Passes column 1 (follow_user_id) before column 0 (id), matching the constructor
            // order. A null title or address becomes an empty string.
            places.add(
                Place(
                    cursor.getLong(1), cursor.getLong(0), cursor.getDouble(2), cursor.getDouble(3),
                    cursor.getString(4) ?: "", cursor.getInt(5), cursor.getString(6) ?: ""
                )
            )
        }
        return places
    }

    companion object {
        private const val COLUMNS = "id, follow_user_id, lat, lon, title, distance, address"

        fun createTable(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes a repeat call on an existing database do nothing. Only title and
            // address may be null.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS area (id INTEGER PRIMARY KEY NOT NULL, follow_user_id INTEGER NOT NULL, " +
                    "lat REAL NOT NULL, lon REAL NOT NULL, title TEXT, distance INTEGER NOT NULL, address TEXT)"
            )
        }
    }
}
