package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

public final class InitSdkCoroutine extends ga.j_2 implements Function2 {
    public final LoadCallback listener;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitSdkCoroutine) (Object) this.create((hd.f0_2) scope, (ea.d_2) continuation))
                .invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        LoadCallback listener = this.listener;
        fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
        aa.q_2.b($result);

        try {
            Context mediaContext = MediaUtils.getContext();
            Unit initialized;
            // initialized stays null only when no context is available, which gives the "context
            // is null" failure.
            if (mediaContext != null) {
                // No completion listener is passed, so onLoaded fires as soon as initialize
                // returns.
                MobileAds.initialize(mediaContext);
                listener.onLoaded();
                initialized = Unit.a;
            } else {
                initialized = null;
            }

            if (initialized == null) {
                listener.onFailed("init error by context is null");
            }
        } catch (Throwable error) {
            // Any Throwable, including one thrown by listener.onLoaded, ends here. getMessage may
            // pass null to onFailed.
            listener.onFailed(error.getMessage());
        }

        return Unit.a;
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
        return (ea.d_2<Unit>) (ea.d_2) new InitSdkCoroutine(this.listener, completion);
    }

    public InitSdkCoroutine(LoadCallback listener, ea.d_2 $completion) {
        super(2, $completion);
        this.listener = listener;
    }
}
