/*
 * View model holding a user's name, email, a count and a status as LiveData, with a loading flag
 * that starts FALSE while the others start empty.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class UserInfoViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<String> nameData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> emailData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Integer> countData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> statusData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
}
