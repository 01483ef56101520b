/*
 * Builds a signed JSON request body. On the first call, buildSignedBody assembles a parameter
 * object of device, locale, network and attribution fields and caches it on the instance. Later
 * calls reuse it. Each call wraps those params with a fixed version, a session state, a timestamp
 * and a random value. It then serializes everything except the signature and extras into canonical
 * key=value text with appendJson, appends the stored device key, and hashes the result into
 * "sign". Config values loaded from preferences are written back to AnalyticsConfig, so later
 * requests skip the preference read.
 */
package app.analytics2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import identity.IdentifierProvider;
import time.Clock;
import util.Prefs;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public final class SignedRequest {
    public final JsonArray extras;
    public final int appId;
    public JsonObject cachedParams;

    public SignedRequest(JsonArray extras, int appId) {
        // A null extras becomes an empty array, so the body still carries an array under "h86z".
        this.extras = (extras == null) ? new JsonArray() : extras;

        this.appId = appId;
    }

    @NonNull
    public final String buildSignedBody(Context context) {
        JsonObject root = new JsonObject();

        // Because params are cached per instance, the network type and locale captured on the
        // first call stay fixed for the life of this object.
        JsonObject params = cachedParams;

        if (params == null) {
            params = new JsonObject();

            params.addProperty("k16v", IdentifierProvider.INSTANCE.getIdentifier());
            params.addProperty("l8fd", String.valueOf(appId));

            // The lower-cased brand is kept in a static on AppUtils, so later instances reuse it.
            // A null value passed to Gson's addProperty is stored as JSON null.
            if (TextUtils.isEmpty(AppUtils.cachedSignature)) {
                String brand = Build.BRAND;
                if (brand != null) {
                    AppUtils.cachedSignature = brand.toLowerCase();
                }
            }

            params.addProperty("tz8t", AppUtils.cachedSignature);

            params.addProperty("upbf", String.valueOf(Build.VERSION.SDK_INT));

            String lang = "";

            // Examples: zh-Hans gives "zh_CN". zh-CN with no script falls through to "zh_CN".
            // pt-PT gives "pt_br". es-UA gives "es_la", because the es branch comes before the
            // country list. en-KZ gives "ru". Java reports Indonesian under the legacy code "in".
            Locale locale = LocaleUtil.currentLocale();
            if (locale != null) {
                lang = locale.getLanguage();
                String country = LocaleUtil.currentLocale().getCountry();
                if ("zh".equalsIgnoreCase(lang) && locale.getScript().equalsIgnoreCase("hans")) {
                    lang = lang + "_CN";
                } else if ("zh".equalsIgnoreCase(lang) && locale.getScript().equalsIgnoreCase("hant")) {
                    lang = lang + "_TW";
                } else if ("pt".equals(lang)) {
                    lang = "pt_br";
                } else if ("in".equals(lang)) {
                    lang = "id";
                } else if ("ar".equals(lang)) {
                    lang = "arb";
                } else if ("ko".equals(lang)) {
                    lang = "kr";
                } else if ("ja".equals(lang)) {
                    lang = "jp";
                } else if ("vi".equals(lang)) {
                    lang = "vn";
                } else if ("ua".equals(lang)) {
                    lang = "uk";
                } else if ("zh".equals(lang) && "CN".equals(country)) {
                    lang = "zh_CN";
                } else if ("zh".equals(lang) && "TW".equals(country)) {
                    lang = "zh_TW";
                } else if ("es".equals(lang)) {
                    lang = "es_la";
                } else if ("AM".equals(country) || "AZ".equals(country)
                        || "BY".equals(country) || "GE".equals(country)
                        || "KG".equals(country) || "KZ".equals(country)
                        || "TJ".equals(country) || "TM".equals(country)
                        || "UA".equals(country)
                        || "ru".equalsIgnoreCase(lang)) {
                    lang = "ru";
                }

                if (lang == null) {
                    lang = "";
                }
            }

            params.addProperty("i7ar", lang);

            params.addProperty("q020", IdentifierProvider.INSTANCE.getIdentifier());

            if (TextUtils.isEmpty(AppUtils.cachedSecret)) {
                String model = Build.MODEL;
                // The brand is prefixed unless the model already contains it. For example, brand
                // "Google" and model "Pixel 7" give "Google Pixel 7". The result is cached in a
                // static like the brand.
                if (!TextUtils.isEmpty(model) && !model.toLowerCase().contains(Build.BRAND.toLowerCase())) {
                    model = Build.BRAND + " " + model;
                }

                if (model == null) {
                    model = "";
                }

                AppUtils.cachedSecret = model;
            }

            params.addProperty("ll2u", AppUtils.cachedSecret);

            AnalyticsConfig config = AnalyticsConfig.INSTANCE;
            String mediaSource = config.mediaSource;
            if (mediaSource == null) {
                mediaSource = Prefs.getString("EaGczBvF", "");
                config.mediaSource = mediaSource;
            }
            params.addProperty("lt9t", mediaSource);

            params.addProperty("fpch", 1);

            String value = null;
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (cm != null) {
                    try {
                        // Takes the type name of the first connected network. It stays null when
                        // none is connected or the lookup throws, and is then stored as JSON null.
                        for (NetworkInfo curNetwork : cm.getAllNetworkInfo()) {
                            if (curNetwork.getState() == NetworkInfo.State.CONNECTED) {
                                value = curNetwork.getTypeName();
                                break;
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            params.addProperty("o724", value);

            String campaign = config.campaign;
            if (campaign == null) {
                campaign = Prefs.getString("UIgNQ7Pw", "");
                config.campaign = campaign;
            }
            params.addProperty("d0v1", campaign);

            if (config.installReferrer == null) {
                config.installReferrer = Prefs.getString("LYY0YN5d", "");
            }
            params.addProperty("d7m4", config.installReferrer);

            cachedParams = params;
        }

        root.addProperty("p7zt", "1");

        AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        int sessionState = config.sessionState;
        // Zero means "not loaded", so a stored value of 0 is read from preferences again on every
        // call. A read failure also yields 0.
        if (sessionState == 0) {
            try {
                sessionState = Prefs.store().getInt(0, "XFAeHgLA");
            } catch (Throwable e) {
                sessionState = 0;
            }
            config.sessionState = sessionState;
        }
        root.addProperty("app_id", sessionState);

        // The timestamp and the random "plcz" value change on every call, so no two bodies share a
        // signature.
        root.addProperty("timestamp", Clock.now());

        String random = AppUtils.randomAlphanumeric();
        root.addProperty("plcz", random);
        root.add("txrt", params);

        root.addProperty("dd1c", "md5");
        root.addProperty("v", "20263");

        String deviceId = config.deviceId;
        if (deviceId == null) {
            deviceId = Prefs.getString("WPLAHqKN", "");
            config.deviceId = deviceId;
        }

        // Example: a root of {"b":{"y":2,"x":3},"a":"1"} serializes as "a=1b={y=2x=3}", and the
        // device key is appended before hashing.
        StringBuilder builder = new StringBuilder();
        appendJson(builder, null, root, 0);
        String sign = AppUtils.hashString(builder.append(deviceId).toString());
        root.addProperty("sign", sign);

        // extras is added after "sign" is computed, so it is not part of the hashed text.
        root.add("h86z", extras);

        return root.toString();
    }

    /**
     * Writes key=value pairs with no separator between them. Arrays are wrapped in brackets with
     * commas between items. A missing or JSON-null element becomes "null". Primitives are written
     * via getAsString, so the string "1" and the number 1 produce the same text.
     */
    public static void appendJson(StringBuilder builder, String key, @Nullable JsonElement element, int depth) {
        if (key != null) {
            builder.append(key);
            builder.append("=");
        }

        if (element == null || element.isJsonNull()) {
            builder.append("null");
        } else if (element.isJsonPrimitive()) {
            builder.append(element.getAsString());
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();

            // top-level keys are sorted, nested objects keep their order
            final Set<String> keys = (depth > 0) ?
                    object.keySet() : new TreeSet<>(object.keySet());

            if (depth > 0) builder.append("{");
            for (String it : keys) {
                JsonElement child = object.get(it);

                appendJson(builder, it, child, depth + 1);
            }
            if (depth > 0) builder.append("}");
        } else if (element.isJsonArray()) {
            builder.append("[");
            int idx = 0;

            for (JsonElement it : element.getAsJsonArray()) {
                if (idx++ > 0) builder.append(",");
                appendJson(builder, null, it, depth + 1);
            }
            builder.append("]");
        } else {
            builder.append("null");
        }
    }
}
