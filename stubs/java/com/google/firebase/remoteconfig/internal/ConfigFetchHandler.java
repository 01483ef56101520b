// Stand-in for Firebase Remote Config's internal ConfigFetchHandler (firebase-config is not served): the app's merged
// code calls its internal continuation b; with no server nothing was fetched, so it completes with the response as
// given.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer container) {
        return Tasks.forResult(response);
    }

    public static class FetchResponse {
    }
}
