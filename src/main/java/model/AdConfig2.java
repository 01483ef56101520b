package model;

import ads.PriceInfo;

/**
 * One ad unit of a placement group, as the ad config lists it. BidCache fills groupId and
 * priority from the group; a server bid sets priceInfo.
 */
public final class AdConfig2 {
    public String unitId;
    public long id;
    public String token;
    public double price;
    public int platform;
    public int adType;
    public int priority;
    public String groupId;
    public boolean enabled;
    public int bannerType;
    public boolean watchLayout;
    public PriceInfo priceInfo;
}
