package ads.config

/** The banner place of a screen under the name BannerNativeShow (and the screens' own imports) give it. */
typealias ErrorMessageObserver = ads.BannerScene
