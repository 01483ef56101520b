/*
 * Gson-mapped remote configuration with a version, a mode and a list of ad sources. Only the
 * source list is exposed, and it is null when the key is absent.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RemoteConfig {
   @SerializedName("s0zm")
   private int version;
   @SerializedName("qyz7")
   private int mode;
   @SerializedName("vsdz")
   private List<AdSourceConfig> mAdSources;

   public final List<AdSourceConfig> getAdSources() {
      return this.mAdSources;
   }
}
