/*
 * Readiness callbacks whose methods default to doing nothing, so implementers override only what
 * they need.
 */
package app.analytics2;

public interface StateListener {
    default void onReady() {

    }

    default void onStateChanged(boolean ready) {

    }
}
