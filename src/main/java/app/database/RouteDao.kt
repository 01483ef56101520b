package app.database

import app.model.ShareMember

/** The people the user shares with (Room DAO; EntryDaoImpl is its generated implementation). */
interface RouteDao {
    suspend fun insertRoute(route: ShareMember)

    suspend fun insertRoutes(routes: List<ShareMember>)

    suspend fun getAll(): List<ShareMember>?

    suspend fun clearAll()
}
