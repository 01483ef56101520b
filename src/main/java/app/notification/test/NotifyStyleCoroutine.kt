package app.notification.test

import app.push.PushManager

/** Posts the push of a notification test button (the body of the NotifyStyle*Coroutine copies). */
object NotifyStyleCoroutine {

    suspend fun execute(style: NotifyStyle) {
        PushManager.startSingle(style.state)
    }
}
