/*
 * Reports the outcome of one load: success, or failure with a message.
 */
package ads;

public interface LoadCallback {
    void onFailed(String errorMsg);
    void onLoaded();
}
