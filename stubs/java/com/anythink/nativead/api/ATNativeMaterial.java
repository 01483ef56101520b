// Stand-in for the AnyThink (TopOn) SDK's native ad material (not served by any registry; it needs its servers): the
// stand-in fill's texts; it has no icon or image, as nothing can be fetched.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

public final class ATNativeMaterial {
    ATNativeMaterial() {
    }

    public String getTitle() {
        return "Test ad";
    }

    public String getDescriptionText() {
        return "Stand-in ad shown without the network";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getAdMediaView(ViewGroup parent) {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }
}
