/*
 * View model exposing two String LiveData holders, name and title, neither with an initial value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class TextViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<String> nameData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> titleData = new MutableLiveData<>();
}
