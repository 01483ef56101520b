// Stand-in for the Meta Audience Network SDK's AudienceNetworkAds (audience-network-sdk loads code at run time and
// needs the network; it does not run here). initialize() reports success on the main thread; loads made with the
// stand-in fill without the network; a test may set failLoadsForTest to make them fail.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    /** Set only by tests: every load of this SDK then reports a no-fill error. */
    public static volatile boolean failLoadsForTest = false;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static final class InitSettingsBuilder {
        private InitListener initListener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.initListener = listener;
            return this;
        }

        public void initialize() {
            InitListener listener = initListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new InitResult(true, "")));
            }
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
