package ads;

import com.google.gson.Gson;

/**
 * Holds one Gson instance, created at class load, that the package shares.
 */
public final class GsonHolder {
   public static final Gson GSON = new Gson();
}
