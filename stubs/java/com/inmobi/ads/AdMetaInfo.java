// Stand-in for the InMobi SDK's AdMetaInfo (not served by any registry): only the type is used.
package com.inmobi.ads;

public class AdMetaInfo {
}
