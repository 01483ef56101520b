/*
 * Carries the MemberLocation entries handed to buildNotification, empty by default.
 */
package app.pushbase

import app.model.MemberLocation

class PushBatch(
    val items: List<MemberLocation> = emptyList()
)
