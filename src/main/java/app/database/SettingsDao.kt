package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.Coordinate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored location samples that ReportUtils sends. Room's generated code for them is missing, so
 * this keeps them in a table of its own in the same database.
 */
class SettingsDao(private val database: RoomDatabase) {

    suspend fun getAll(): List<Coordinate> = withContext(Dispatchers.IO) {
        val samples = ArrayList<Coordinate>()
        database.query(SimpleSQLiteQuery("SELECT lat, lon, time FROM location_sample ORDER BY time")).use { cursor ->
            while (cursor.moveToNext()) {
                samples.add(Coordinate(cursor.getDouble(0), cursor.getDouble(1), cursor.getLong(2)))
            }
        }
        samples
    }

    suspend fun insertSample(sample: Coordinate) {
        withContext(Dispatchers.IO) {
            database.openHelper.writableDatabase.execSQL(
                "INSERT INTO location_sample (lat, lon, time) VALUES (?, ?, ?)",
                arrayOf<Any>(sample.lat, sample.lon, sample.time)
            )
        }
    }

    companion object {
        fun createTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS location_sample (lat REAL NOT NULL, lon REAL NOT NULL, time INTEGER NOT NULL)")
        }
    }
}
