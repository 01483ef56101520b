/*
 * Receives the reason a location or permission request failed.
 */
package app.errors;

public interface LocationErrorCallback {
    void onError(LocationError error);
}
