package app.history

import com.syrevel.family.ui.HistoryWayActivity

// Passes the playback progress to the history view model.
class ProgressUpdateAction(val activity: HistoryWayActivity) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        activity.viewModel.seekProgress.setValue(progress)
    }
}
