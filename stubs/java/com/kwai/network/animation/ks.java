// Stand-in for the Kwai ads SDK (not served by any registry): ks is an internal class under its shrunk name; only
// the type is used.
package com.kwai.network.animation;

public class ks {
}
