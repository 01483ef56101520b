/*
 * Copies seek bar movement into the playback view model: each progress change updates
 * seekProgress, the date text, tip visibility and the selected marker from the entry cached for
 * that step.
 */
package ui.seekbar

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged as SeekBarCallback
import app.binding.PlaybackControlBinding
import app.media.MediaUtils

class SeekBarProgressListener(seekBarChangeHandler: PlaybackControlBinding.SeekBarChangeHandler) : OnSeekBarChangeListener {
    val host: SeekBarCallback? = seekBarChangeHandler
    val changeCallback: InverseBindingListener? = null

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        val handler = host
        if (handler != null) {
            val viewModel = (handler as PlaybackControlBinding.SeekBarChangeHandler).viewModel
            val seekProgress = viewModel.seekProgress
            val current: Int? = seekProgress.value
            // Writing only when the value differs keeps observers from getting the same progress
            // twice.
            if (current == null || current != progress) {
                seekProgress.value = progress
            }
            var timeText: String? = null
            var record = viewModel.markerCache[progress]
            if (record != null) {
                timeText = record.time
            }
            // Without a cached time the text is computed, e.g. progress 4 adds 4 × 15000 = 60000
            // to cutoffTime.
            if (timeText == null) {
                // each step of the bar is 15 seconds after the cutoff time
                timeText = MediaUtils.formatTimestamp(progress * 15000 + viewModel.cutoffTime)
            }
            viewModel.dateText.value = timeText
            record = viewModel.markerCache[progress]
            // Visibility follows the marker's showLocationTip and is true when no marker is cached
            // for this step; selectedMarker then pairs the step with a null latLng.
            viewModel.visible.value = if (record != null) record.showLocationTip else true
            viewModel.selectedMarker.value = Pair(progress, viewModel.markerCache[progress]?.latLng)
        }
        if (changeCallback != null) {
            changeCallback.onChange()
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {}
}
