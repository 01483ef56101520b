/*
 * Turns accelerometer events into a shake signal by comparing each event's acceleration magnitude,
 * in g, with 2.3. Above that value the listener, cast to CallbackAdapter, gets initSdk.
 * CrashTracker can mute the instance and receives any throwable.
 */
package app.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import app.callback.CallbackAdapter

import crash.CrashTracker

import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    @JvmField
    var listener: ShakeListener? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashTracker.isObjectCrashing(this)) {
            return
        }
        try {
            // 精度变化无需处理
        } catch (e: Throwable) {
            CrashTracker.handleThrowable(this, e)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashTracker.isObjectCrashing(this)) {
            return
        }
        try {
            if (listener != null) {
                // Dividing by standard gravity gives g units: (20, 15, 9.8) m/s² gives about 2.74
                // g and triggers, while a device at rest, (0, 0, 9.81), gives about 1 g. Nothing
                // debounces, so every event above the threshold triggers again.
                val x = (event.values[0] / 9.80665f).toDouble()
                val y = (event.values[1] / 9.80665f).toDouble()
                val z = (event.values[2] / 9.80665f).toDouble()
                val acceleration = sqrt(z * z + (y * y + x * x))

                var threshold: Double
                threshold = 2.3

                // 检测到加速度超过阈值
                if (acceleration > threshold) {
                    (listener as CallbackAdapter).initSdk()
                }
            }
        } catch (e: Throwable) {
            CrashTracker.handleThrowable(this, e)
        }
    }

    interface ShakeListener {
    }

}
