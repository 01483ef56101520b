// Stand-in for Firebase Remote Config's internal ConfigContainer (firebase-config is not served): only the type is
// used, by the app's merged code.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
