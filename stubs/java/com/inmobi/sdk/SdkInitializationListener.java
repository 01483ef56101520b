// Stand-in for the InMobi SDK's SdkInitializationListener (not served by any registry): only the type is used.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
