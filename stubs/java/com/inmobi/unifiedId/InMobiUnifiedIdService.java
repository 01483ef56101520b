// Stand-in for the InMobi SDK's InMobiUnifiedIdService (not served by any registry): the app's merged code calls its
// internal step b. With no SDK there is nothing for it to do.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {
    }

    public static void b(InMobiUnifiedIdInterface callback) {
    }
}
