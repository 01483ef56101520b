/*
 * Coroutine body that initializes the Google Mobile Ads library with the shared media context and
 * reports the outcome to a LoadCallback. It never suspends. One run calls initialize and then
 * onLoaded, or calls onFailed when there is no context or anything throws.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.media.MediaUtils;

import org.jetbrains.annotations.NotNull;

public final class InitSdkCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadCallback listener;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitSdkCoroutine) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        LoadCallback listener = this.listener;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);

        try {
            Context mediaContext = MediaUtils.getContext();
            Unit initialized;
            if (mediaContext != null) {
                // onLoaded follows as soon as initialize returns; nothing here waits for an
                // initialization-complete callback.
                MobileAds.initialize(mediaContext);
                listener.onLoaded();
                initialized = Unit.INSTANCE;
            } else {
                initialized = null;
            }

            // initialized stays null only when the context is missing, which produces the fixed
            // context message.
            if (initialized == null) {
                listener.onFailed("init error by context is null");
            }
        } catch (Throwable error) {
            // The catch also covers the listener calls. getMessage can return null, so onFailed
            // may receive null.
            listener.onFailed(error.getMessage());
        }

        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new InitSdkCoroutine(this.listener, completion);
    }

    public InitSdkCoroutine(LoadCallback listener, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.listener = listener;
    }
}
