/*
 * Coroutine body that shows an ad through an adapter's showBanner with the captured activity and
 * container. When showBanner returns false, it reports show failure -20012 to the BaseAd. create
 * copies the adapter, activity, container and BaseAd into a fresh instance, and invoke runs that
 * copy at once. The body always returns Unit and never suspends.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdAdapter adManager;
    public final Activity activity;
    public final ViewGroup container;
    public final BaseAd callback;


    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        return new ShowAdCoroutine(adManager, activity, container, callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowAdCoroutine)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, and nothing is shown.
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        ViewGroup container = this.container;
        // Only a false result counts as a failure here; later show errors reach the BaseAd through
        // the adapter's own callbacks.
        if(!adManager.showBanner(activity, container)) {
            callback.reportShowFailure(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }

    public ShowAdCoroutine(AdAdapter adManager, Activity activity, ViewGroup container, BaseAd callback, Continuation completion) {
        super(2, completion);
        this.adManager = adManager;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }
}
