package com.syrevel.family.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.EntryDaoImpl
import app.database.LocationDao
import app.database.PlaceDao
import app.database.PlaceDaoImpl
import app.database.RecordDao
import app.database.RouteDao
import app.database.SettingsDao

/**
 * Stands where Room's generated implementation of RoomMr goes (Room.databaseBuilder looks it up by this
 * name). The schema of the members and share tables is hidden with the DAOs' SQL, so the helper creates
 * only the tables of the DAOs written here (samples, areas, area marks).
 */
@Suppress("ClassName")
class RoomMr_Impl : RoomMr() {
    private val transferDao by lazy { PlaceDaoImpl(this) }
    private val fileDao by lazy { EntryDaoImpl(this) }
    private val settingsDaoImpl by lazy { SettingsDao(this) }
    override val messageDao by lazy { LocationDao(this) }
    override val userDao by lazy { RecordDao(this) }

    override fun getTransferDao(): PlaceDao = transferDao
    override fun getFileDao(): RouteDao = fileDao
    override fun getSettingsDao(): SettingsDao = settingsDaoImpl

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                SettingsDao.createTable(db)
                LocationDao.createTable(db)
                RecordDao.createTable(db)
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap())

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM location_sample")
        db.execSQL("DELETE FROM area")
        db.execSQL("DELETE FROM area_record")
    }
}
