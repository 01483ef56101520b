// Stand-in for the Vungle (Liftoff) ads SDK's internal ImpressionTracker (not served by any registry): only its
// listener type is used.
package com.vungle.ads.internal;

import android.view.View;

public class ImpressionTracker {
    public interface ImpressionListener {
        void onImpression(View view);
    }
}
