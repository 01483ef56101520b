/*
 * Pairs the request code and Intent that NotificationBuilder passes to PendingIntent.getActivity.
 */
package app.notification

import android.content.Intent

class PendingIntentSpec(
    val requestCode: Int,
    val intent: Intent,
)
