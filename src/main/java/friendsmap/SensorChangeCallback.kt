package friendsmap

import app.sensor.AngleListener
import com.syrevel.family.ui.friends.FriendsMapActivity

/** Compass of the friends map: turns the own-location marker to the device's heading. */
class SensorChangeCallback(private val activity: FriendsMapActivity) : AngleListener {
    override fun onAngleChanged(angle: Float) {
        activity.marker?.rotation = angle
    }
}
