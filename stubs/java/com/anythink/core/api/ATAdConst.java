// Stand-in for the TopOn/AnyThink SDK (not served by any registry); own code, written from the callers (the custom
// network adapters in com/mitavio/sdk/api/toponCustom), not recalled from the maker. The currencies a bid is given in.
package com.anythink.core.api;

public final class ATAdConst {
    private ATAdConst() {
    }

    public enum CURRENCY {
        USD
    }
}
