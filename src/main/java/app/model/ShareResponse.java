/*
 * Gson response holding a list of NearbyFilter entries under focus and a share count. focus is
 * null when the key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ShareResponse {
    @SerializedName("focus")
    private final List<NearbyFilter> focus = null;
    @SerializedName("share_number")
    private final int shareNumber = 0;

    public final List<NearbyFilter> getFocus() {
        return this.focus;
    }
}
