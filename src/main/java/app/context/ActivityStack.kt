package app.context

import androidx.appcompat.app.AppCompatActivity
import java.util.Stack

/** The app's open screens, oldest first (BaseActivity pushes itself in onCreate and removes itself when done). */
var activityStack: Stack<AppCompatActivity>? = null
