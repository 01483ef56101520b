// Stand-in for the InMobi SDK (not served by any registry): e_2 is an internal ad controller under its shrunk name;
// the app's merged code calls its internal steps m and q. With no SDK there is nothing for them to do.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

import java.util.Map;

public class e_2 {
    public static void m(e_2 controller, AdMetaInfo info) {
    }

    public static void q(e_2 controller, Map<?, ?> values) {
    }
}
