package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.model.ShareInfo;
import app.prefs.AppSettings;

import org.jetbrains.annotations.NotNull;

public final class SettingsViewModel extends RepositoryViewModel {

    @NotNull
    public final MutableLiveData<Boolean> visibleFlag;
    @NotNull
    public final MutableLiveData<Boolean> defaultFlag;
    /** Whether the location-sharing screen warns about battery optimisation (checkBattery). */
    @NotNull
    public final MutableLiveData<Boolean> showBatteryWarning = new MutableLiveData<>();

    public SettingsViewModel() {
        // Created but never stored.
        new MutableLiveData<>();
        ShareInfo shareInfo = AppSettings.config;
        visibleFlag = new MutableLiveData<>(shareInfo != null ? Boolean.valueOf(shareInfo.isSharing()) : null);
        defaultFlag = new MutableLiveData<>(false);
    }

    /** The share list (the list the screen shows); its binding hides the master switch while it is empty. */
    @NotNull
    public final MutableLiveData<java.util.List<app.model.ShareMember>> getMembers() {
        return getSharedUserList();
    }

}
