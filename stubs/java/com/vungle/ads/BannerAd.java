// Stand-in for the Vungle (Liftoff) ads SDK's BannerAd (not served by any registry): the app's code names it only in
// a merged SDK callback that nothing in the app creates.
package com.vungle.ads;

public class BannerAd {
}
