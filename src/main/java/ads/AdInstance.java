/*
 * Contract for one ad instance: load it with a listener, query readiness, loaded, showing and
 * active state, and show it. It also toggles auto refresh and reacts to the app going to
 * background or foreground.
 */
package ads;

import com.mitavio.sdk.api.toponCustom.ToponNotify;

import org.jetbrains.annotations.NotNull;

import listener.AdLoadListener;

public interface AdInstance {

    boolean isReady();

    void loadWithListener(boolean reload, AdLoadListener listener);

    void setNotifyListener(@NotNull ToponNotify notify);

    boolean isLoaded();

    boolean isShowing();

    void show();

    void setAutoRefresh(boolean enabled);

    boolean isActive();

    void onBackground();

    void onForeground(boolean resume);
}
