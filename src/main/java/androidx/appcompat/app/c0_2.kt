package androidx.appcompat.app

import session.SessionListener

/**
 * The app's analytics session listener (MyApplication hands it to AnalyticsConfig). The tree holds nothing that it
 * does when a session starts, so it only takes the call.
 */
class c0_2 : SessionListener {
    override fun execute() {
    }
}
