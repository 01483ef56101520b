package model;

import java.util.List;

/**
 * The stored ad config as parsed from JSON: the ad units of each placement kind.
 */
public final class AdConfigRoot {
    private List<AdConfig2> banner;
    private List<AdConfig2> interstitial;
    private List<AdConfig2> rewarded;
    private List<AdConfig2> splash;

    public List<AdConfig2> banner() {
        return banner;
    }

    public List<AdConfig2> interstitial() {
        return interstitial;
    }

    public List<AdConfig2> rewarded() {
        return rewarded;
    }

    public List<AdConfig2> splash() {
        return splash;
    }
}
