/*
 * Creates RemoteViews for the app's own package from a layout resource ID, then lets an optional
 * callback configure them before returning.
 */
package app.notification;

import android.widget.RemoteViews;

import app.core.AppContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class RemoteViewsBuilder {

    public final int layoutId;
    public final Function1<RemoteViews, Unit> configure;

    @NotNull
    public final RemoteViews build() {
        RemoteViews remoteViews = new RemoteViews(
                AppContext.getAppContext().getPackageName(),
                this.layoutId
        );
        Function1<RemoteViews, Unit> function1 = this.configure;
        // A null callback returns the views unconfigured. Each build creates new RemoteViews, so
        // the callback runs once per build.
        if (function1 != null) {
            function1.invoke(remoteViews);
        }
        return remoteViews;
    }

    public RemoteViewsBuilder(int layoutId, Function1<? super RemoteViews, Unit> function1) {
        this.layoutId = layoutId;
        // The callback is stored with a narrowed generic type. This is safe to invoke because it
        // only ever receives RemoteViews.
        this.configure = (Function1<RemoteViews, Unit>) function1;
    }
}
