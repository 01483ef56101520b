// Stand-in for the InMobi SDK (not served by any registry): g2_2 is an internal class under its shrunk name; only the
// type is used.
package com.inmobi.media;

public class g2_2 {
}
