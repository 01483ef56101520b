/*
 * View model with one visibility flag, initially FALSE, exposed as LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class VisibilityViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<Boolean> isVisible = new MutableLiveData<>(Boolean.FALSE);
}
