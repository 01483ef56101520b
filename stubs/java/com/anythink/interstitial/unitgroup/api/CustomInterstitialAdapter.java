// Stand-in for the TopOn/AnyThink SDK (not served by any registry); own code, written from the callers (the custom
// network adapters in com/mitavio/sdk/api/toponCustom), not recalled from the maker. The base of a custom interstitial adapter.
package com.anythink.interstitial.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    public abstract void show(android.app.Activity activity);
}
