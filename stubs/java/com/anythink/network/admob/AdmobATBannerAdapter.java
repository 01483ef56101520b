// Stand-in for the AnyThink (TopOn) SDK's AdMob mediation adapter AdmobATBannerAdapter (not served by any registry;
// it needs its servers): the app's code only asks it for its unit group; a stand-in fill never comes from it.
package com.anythink.network.admob;

import com.anythink.core.common.text.bm;

public final class AdmobATBannerAdapter {
    private bm unitGroupInfo;

    public bm getUnitGroupInfo() {
        return unitGroupInfo;
    }
}
