/*
 * Picks a concrete AdAdapter from the placement's platform value when a result arrives, routes its
 * events back to this controller through an AdListenerWrapper in mode 1, and starts its load. The
 * adapter is kept in adImpl so that isExpired and destroy can later reset or release it.
 */
package ads;

import java.util.HashMap;

import model.AdConfig2;

public final class AdController extends BaseAd {
    public AdAdapter adImpl;

    @Override
    public final void onResult(HashMap params) {
        AdConfig2 placement= this.config;
        // A null config gives format 0. Format 0, 11 and any unknown value all fall to the default
        // branch and get RewardedVideoAdapter.
        int format=placement!=null?placement.platform:0;
        AdAdapter impl;
        switch(format) {
            case 4:
                impl=new AdmobRewardedAdapter(new AdListenerWrapper(this, 1));
                break;
            case 11:
            default:
                impl=new RewardedVideoAdapter(new AdListenerWrapper(this, 1));
                break;
            case 26:
                impl= new RewardVideoAdapter(new AdListenerWrapper(this, 1));
                break;
        }
        this.adImpl = impl;
        // A null config or a null unit id loads with an empty unit id instead of null.
        impl.loadAd(placement != null && placement.unitId != null? placement.unitId:"", params);
    }

    @Override
    public final void destroy() {
        AdAdapter impl=this.adImpl;
        if(impl!=null) {
            impl.destroy();
        }
        this.adImpl=null;
        // Clearing the callback means events that arrive after destroy reach no listener.
        this.callback = null;
    }

    @Override
    public final boolean isExpired() {
        boolean expired=super.isExpired();
        if(expired) {
            AdAdapter impl = this.adImpl;
            if(impl != null) {
                impl.reset();
            }
        }
        // The controller also counts as expired when no adapter exists or the adapter reports it
        // is not loaded. In every expired case destroy runs, so a single isExpired call can tear
        // the controller down.
        if(expired || !(this.adImpl != null? !this.adImpl.isNotLoaded():false)) {
            expired=true;
        }
        if(expired) {
            this.destroy();
        }
        return expired;
    }

    public AdController(AdConfig2 placement, double price, AdLoader2 loader) {
        super(placement, price,loader);
    }

    @Override
    public final AdAdapter getAdapter() {
        return this.adImpl;
    }
}
