/*
 * Declares the stored member locations. updatePosition alone is not a suspend function, while
 * every other call suspends.
 */
package app.database

import app.model.MemberLocation

interface PlaceDao {
    suspend fun getAll(): List<MemberLocation>?

    suspend fun upsertPlace(route: MemberLocation)

    suspend fun deleteMany(ids: List<*>)

    suspend fun deletePlace(route: MemberLocation)

    suspend fun findById(id: Long?): MemberLocation?

    suspend fun observeAll(): List<MemberLocation>?

    fun updatePosition(lat: Double, lon: Double, battery: Int, ts: Long, id: Long)

    suspend fun clearAll()
}
