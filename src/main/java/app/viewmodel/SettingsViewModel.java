package app.viewmodel;

import app.model.ShareInfo;
import app.prefs.AppSettings;

import org.jetbrains.annotations.NotNull;

public final class SettingsViewModel extends RepositoryViewModel {

    @NotNull
    public final androidx.lifecycle.a0_2<Boolean> visibleFlag;
    @NotNull
    public final androidx.lifecycle.a0_2<Boolean> defaultFlag;

    public SettingsViewModel() {
        // Created but never stored.
        new androidx.lifecycle.a0_2<>();
        ShareInfo shareInfo = AppSettings.shareInfo;
        visibleFlag = new androidx.lifecycle.a0_2<>(shareInfo != null ? Boolean.valueOf(shareInfo.isSharing()) : null);
        defaultFlag = new androidx.lifecycle.a0_2<>(false);
    }

}
