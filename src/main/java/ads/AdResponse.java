/*
 * Gson model of a server reply whose short JSON keys are bound by SerializedName; callers read
 * only the RemoteConfig payload, through getData.
 */
package ads;

import com.google.gson.annotations.SerializedName;

public final class AdResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("h86z")
    private RemoteConfig data;
    @SerializedName("zhep")
    private String message;
    @SerializedName("qyz7")
    private boolean ready;
    @SerializedName("rfcm")
    private String tag;

    public final RemoteConfig getData() {
        return this.data;
    }
}
