package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class LoadingViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<Boolean> isBusy = new MutableLiveData<>(Boolean.FALSE);

    public LoadingViewModel() {
        new MutableLiveData<>();
    }
}
