/*
 * Keeps the enter/leave marks as rows of area_record, using raw SQL on the Room database with each
 * call on the IO dispatcher. A mark is inserted, later read back with its counter, then completed
 * by updateRecord, which matches on that counter. readAll maps columns by position, so COLUMNS,
 * the insert list and the StatsRecord argument order must agree. createTable must have run before
 * any call.
 */
package app.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.StatsRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The marks of the enter/leave checks: a member (startTime) seen in an area (endTime) at createTime, and
 * where and when it later left (highRatio/lowRatio, extra). Kept in a table of its own, as Room's
 * generated code for it is missing.
 */
class RecordDao(private val database: RoomDatabase) {

    /** The marks of a member that has not left the area yet. */
    suspend fun getRecords(userId: Long): List<StatsRecord>? = withContext(Dispatchers.IO) {
        // The filter on extra IS NULL drops each mark whose extra updateRecord has set. An unknown
        // user gives an empty list, not null.
        database.query(
            SimpleSQLiteQuery("SELECT $COLUMNS FROM area_record WHERE start_time = ? AND extra IS NULL", arrayOf<Any?>(userId))
        ).use { readAll(it) }
    }

    /**
     * Runs the same query as getRecords under a second name.
     */
    suspend fun getRecordsByUser(userId: Long): List<StatsRecord>? = getRecords(userId)

    suspend fun insert(record: StatsRecord) {
        withContext(Dispatchers.IO) {
            // counter is left out so AUTOINCREMENT assigns it. The new value is not written back
            // to record, so only records read through readAll carry a counter that updateRecord
            // can match. Inserting the same record twice adds two rows.
            database.openHelper.writableDatabase.execSQL(
                "INSERT INTO area_record (start_time, end_time, create_time, extra, low_value, high_value, low_ratio, high_ratio) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(
                    record.startTime, record.endTime, record.createTime, record.extra,
                    record.lowValue, record.highValue, record.lowRatio, record.highRatio
                )
            )
        }
    }

    suspend fun updateRecord(record: StatsRecord) {
        withContext(Dispatchers.IO) {
            // Only extra and the two ratios change. A counter that matches no row updates nothing,
            // for example one never read back from the table.
            database.openHelper.writableDatabase.execSQL(
                "UPDATE area_record SET extra = ?, low_ratio = ?, high_ratio = ? WHERE counter = ?",
                arrayOf<Any?>(record.extra, record.lowRatio, record.highRatio, record.counter)
            )
        }
    }

    private fun readAll(cursor: Cursor): List<StatsRecord> {
        val records = ArrayList<StatsRecord>()
        while (cursor.moveToNext()) {
            // Columns 4, 7 and 8 are nullable in the table, so SQL NULL becomes null here rather
            // than 0.
            val record = StatsRecord(
                cursor.getLong(1), cursor.getLong(2), cursor.getLong(3),
                if (cursor.isNull(4)) null else cursor.getLong(4),
                cursor.getDouble(5), cursor.getDouble(6),
                if (cursor.isNull(7)) null else cursor.getDouble(7),
                if (cursor.isNull(8)) null else cursor.getDouble(8)
            )
            // counter is not a constructor argument here, so it is set afterwards. updateRecord
            // later matches on this value.
            record.counter = cursor.getLong(0)
            records.add(record)
        }
        return records
    }

    companion object {
        private const val COLUMNS =
            "counter, start_time, end_time, create_time, extra, low_value, high_value, low_ratio, high_ratio"

        fun createTable(db: SupportSQLiteDatabase) {
            // AUTOINCREMENT keeps counter values from being reused after rows are deleted. extra
            // and both ratios may be null.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS area_record (counter INTEGER PRIMARY KEY AUTOINCREMENT, start_time INTEGER NOT NULL, " +
                    "end_time INTEGER NOT NULL, create_time INTEGER NOT NULL, extra INTEGER, low_value REAL NOT NULL, " +
                    "high_value REAL NOT NULL, low_ratio REAL, high_ratio REAL)"
            )
        }
    }
}
