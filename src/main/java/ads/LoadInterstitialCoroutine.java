/*
 * Coroutine body that starts an AdMob interstitial load for one InterstitialAdapter. It builds an
 * AdRequest whose AdMob extras carry the adapter's requestData when that is non-empty. It then
 * hands the result to an InterstitialLoadCallback bound to the same adapter and unit id. create
 * rebuilds the coroutine from its captured unit id, adapter and context, and invoke runs the new
 * copy at once. The body completes without suspending.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class LoadInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterstitialAdapter adapter;
    public final Context context;
    public final String unitId;


    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        return new LoadInterstitialCoroutine(unitId, adapter, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadInterstitialCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        InterstitialAdapter receiver = this.adapter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here before any request is built.
        ResultKt.throwOnFailure(result);
        try {
            String requestData =  receiver.requestData;
            Bundle extras = new Bundle();
            // requestData starts empty, so if loadAd never set it the request carries no extras.
            if(requestData.length() > 0) {
                extras.putString("rusd", requestData);
            }

            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            Context context =this.context;
            String unitId =  this.unitId;
            // The outcome arrives later through InterstitialLoadCallback, which fills the
            // adapter's interstitialAd.
            InterstitialAd.load(context, unitId, adRequest,  new InterstitialLoadCallback(receiver, unitId));
        } catch(Throwable e) {
            // A throw from the builder or from load is turned into load failure -10007 on the
            // adapter, so it does not escape the coroutine.
            receiver.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    public LoadInterstitialCoroutine(String unitId,InterstitialAdapter adapter, Context context, Continuation completion) {
        // Arity 2 matches the two-argument Function2 invoke.
        super(2, completion);
        this.unitId =unitId;
        this.adapter = adapter;
        this.context = context;
    }
}
