// Stand-in for the TopOn/AnyThink SDK (not served by any registry); own code, written from the callers (the custom
// network adapters in com/mitavio/sdk/api/toponCustom), not recalled from the maker. An ad an adapter hands on with its bid.
package com.anythink.core.api;

public class BaseAd {
}
