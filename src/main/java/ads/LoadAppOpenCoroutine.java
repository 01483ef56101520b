/*
 * Coroutine body that starts an AdMob app-open load for one AppOpenAdapter. It builds an AdRequest
 * whose AdMob extras carry the adapter's price string when that string is non-empty. It passes an
 * AppOpenLoadCallback bound to the same adapter and unit id. create copies the captured unit id,
 * adapter and context into a fresh instance, and invoke creates and runs it in one step. The body
 * never suspends and always returns Unit.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class LoadAppOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOpenAdapter adapter;
    public final Context context;
    public final String unitId;


    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        return new LoadAppOpenCoroutine(unitId, adapter, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAppOpenCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        AppOpenAdapter receiver = this.adapter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure passed in by the resume before the load work starts.
        ResultKt.throwOnFailure(result);
        try {
            String requestData =  receiver.priceString;
            Bundle extras = new Bundle();
            // An empty price string sends an empty extras bundle rather than an empty value.
            if(requestData.length() > 0) {
                extras.putString("rusd", requestData);
            }

            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            Context context =this.context;
            String unitId =  this.unitId;
            // The outcome arrives later through AppOpenLoadCallback, not through this return
            // value.
            AppOpenAd.load(context, unitId, adRequest, new AppOpenLoadCallback(receiver, unitId));
        } catch(Throwable e) {
            // Any exception while building the request or calling load becomes load failure -10007
            // and does not propagate out of the coroutine.
            receiver.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    public LoadAppOpenCoroutine(String unitId,AppOpenAdapter adapter, Context context, Continuation completion) {
        // Arity 2 matches the Function2 shape of scope and continuation.
        super(2, completion);
        this.unitId =unitId;
        this.adapter = adapter;
        this.context = context;
    }
}
