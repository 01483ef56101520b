package app.location

import android.view.View

class NetworkRetryClick(val adapter: LocationShareAdapter) : (View) -> Unit {
    override fun invoke(v: View) {
        // The tap on the network hint does nothing further
    }
}
