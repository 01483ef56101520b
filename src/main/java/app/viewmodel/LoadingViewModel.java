/*
 * View model holding a busy flag and starting a one-off location report in its own coroutine
 * scope.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class LoadingViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<Boolean> isBusy = new MutableLiveData<>(Boolean.FALSE);

    public LoadingViewModel() {
        new MutableLiveData<>();
    }

    /** Reports the own location once (AddFriendsViewModel.reportLocation). */
    public final void reportLocation() {
        // Runs on the IO dispatcher and is cancelled together with the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ReportLocationContinuation(null));
    }
}
