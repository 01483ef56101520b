/*
 * Extends SwitchCompat so that a toggle arriving too soon after the last accepted one is ignored.
 */
package com.syrevel.familyf.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

class CustomSwitchCompat(
    context: Context, attrs: AttributeSet?
) : SwitchCompat(context, attrs) {

    @JvmField
    val toggleIntervalMs = 500
    @JvmField
    var lastToggleTime = 0L

    // Ignores toggles that follow the previous one within the interval
    override fun toggle() {
        val currentTime = System.currentTimeMillis()
        // A zero lastToggleTime lets the first toggle through. Toggles at 1000 and then 1300 ms
        // drop the second, and a zero or negative gap is accepted.
        if (lastToggleTime != 0L && currentTime - lastToggleTime > 0L && currentTime - lastToggleTime < toggleIntervalMs) return
        lastToggleTime = currentTime
        super.toggle()
    }
}
