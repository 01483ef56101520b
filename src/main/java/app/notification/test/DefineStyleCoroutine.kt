package app.notification.test

import app.push.PushManager

/** Posts the push of the title or body test button. */
object DefineStyleCoroutine {

    suspend fun execute(style: DefineStyle) {
        PushManager.startSingle(style.state)
    }
}
