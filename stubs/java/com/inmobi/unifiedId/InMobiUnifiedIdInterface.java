// Stand-in for the InMobi SDK's InMobiUnifiedIdInterface (not served by any registry): only the type is used.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
