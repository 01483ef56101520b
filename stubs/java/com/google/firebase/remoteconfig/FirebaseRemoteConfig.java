// Stand-in for Firebase Remote Config (firebase-config is not served): keeps its settings. There is no server to
// fetch from, so fetchAndActivate() completes (a real play-services Task) with false, nothing activated, and every
// key reads as the SDK's default for a missing value, the empty string.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return "";
    }

    /** Internal continuation of the SDK under its shrunk name, named by the app's merged code: nothing is activated. */
    public static Task<Boolean> f(FirebaseRemoteConfig config, Void unused) {
        return Tasks.forResult(false);
    }

    /** Internal continuation of the SDK under its shrunk name, named by the app's merged code: nothing is activated. */
    public static Task<Boolean> h(Task<?> fetched, Task<?> previous) {
        return Tasks.forResult(false);
    }

    /** Internal continuation of the SDK under its shrunk name, named by the app's merged code: nothing is activated. */
    public static Task<Boolean> i(FirebaseRemoteConfig config, Task<?> fetched) {
        return Tasks.forResult(false);
    }
}
