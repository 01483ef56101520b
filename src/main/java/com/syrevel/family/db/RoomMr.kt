package com.syrevel.family.db

import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.AppContext
import app.database.LocationDao
import app.database.PlaceDao
import app.database.RecordDao
import app.database.RouteDao
import app.database.SettingsDao

/**
 * The app's Room database: the members on the map, the people the user shares with, the location samples,
 * the areas and the marks of the area checks.
 */
abstract class RoomMr : RoomDatabase() {
    abstract fun getTransferDao(): PlaceDao
    abstract fun getFileDao(): RouteDao
    abstract fun getSettingsDao(): SettingsDao
    abstract val messageDao: LocationDao
    abstract val userDao: RecordDao

    fun transferDao(): PlaceDao = getTransferDao()
    fun messageDao(): LocationDao = messageDao
    fun locationDao(): LocationDao = messageDao

    companion object {
        @JvmField val companion: Companion = this

        val database: RoomMr by lazy {
            Room.databaseBuilder(AppContext.appContext, RoomMr::class.java, "room_mr.db").build()
        }

        @JvmStatic fun getInstance(): RoomMr = database
        @JvmStatic fun instance(): RoomMr = database
        @JvmStatic fun from(): RoomMr = database
    }
}
