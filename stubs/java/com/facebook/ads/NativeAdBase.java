// Stand-in for the Meta Audience Network SDK's NativeAdBase (audience-network-sdk loads code at run time and needs
// the network; it does not run here): only its component tags are used; the stand-in keeps which view carries which
// tag.
package com.facebook.ads;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class NativeAdBase {
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_CALL_TO_ACTION;

        private static final Map<View, NativeComponentTag> TAGGED = new WeakHashMap<>();

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) TAGGED.put(view, tag);
        }
    }
}
