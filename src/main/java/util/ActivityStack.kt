package util

import androidx.appcompat.app.AppCompatActivity
import app.context.activityStack
import java.util.Stack

/** The open activities (BaseActivity keeps them in app.context.activityStack). */
object ActivityStack {
    var activities: Stack<AppCompatActivity>?
        get() = activityStack
        set(value) {
            activityStack = value
        }
}
