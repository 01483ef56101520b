/*
 * View model with two Boolean LiveData flags; isRunning starts FALSE, while isPending has no
 * initial value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class StatusViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<Boolean> isRunning = new MutableLiveData<>(Boolean.FALSE);
    @NotNull
    public final MutableLiveData<Boolean> isPending = new MutableLiveData<>();
}
