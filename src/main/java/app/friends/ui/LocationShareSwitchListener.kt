/*
 * Handles the location-sharing switch. It copies the state into the view model and turns adapter
 * clicks on or off. It also sends 1 for checked or 0 for unchecked to a background job, and
 * changes the screen ratio.
 */
package app.friends.ui

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.viewmodel.UpdateCacheSizeJob
import com.syrevel.family.ui.friends.LocationShareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationShareSwitchListener(private val activity: LocationShareActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        activity.viewModel.visibleFlag.setValue(isChecked)
        activity.adapter.apply {
            clickable = isChecked
            // Rebinding every row lets rows already on screen pick up the new clickable value.
            notifyDataSetChanged()
        }
        // Runs on the IO dispatcher within the view model's scope, so the switch callback never
        // waits for it.
        activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateCacheSizeJob(
            if(isChecked) 1 else 0, null) as suspend CoroutineScope.() -> Unit
        )
        // Dim the screen content while sharing is off
        activity.binding.setRatio(if(isChecked) 1.0F else 0.6F)
    }
}
