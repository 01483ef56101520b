/*
 * Inflates a marker layout with no parent, puts the text in its name view, and draws it into an
 * ARGB bitmap of its natural measured size.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.core.AppContext
import com.locationshare.family.phone.R

object NameMarkerRenderer {

    fun renderNameBitmap(text: String): Bitmap {
        val ctx = AppContext.getAppContext()
        val view = LayoutInflater.from(ctx).inflate(R.layout.adapter_friends_marker, null)
        view.findViewById<AppCompatTextView>(R.id.tv_friends_name).text = text
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // A detached view has no bounds until it is laid out, so drawing it before this step would
        // produce nothing.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
