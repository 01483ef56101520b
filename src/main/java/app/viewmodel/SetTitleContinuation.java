/*
 * Resolves an address name for a coordinate through LocationHelper and posts it to the view
 * model's titleData. This coroutine body backs WeatherViewModel.setTitle. The target LiveData is
 * stored in L$0 before the lookup so the resumed step posts to the same object. Label 0 starts the
 * lookup; label 1 means it suspended and the name arrives as invokeSuspend's argument.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import app.map.LocationHelper;
import strings.StringDecoder;

// 协程块
@DebugMetadata(
        c = "com.syrevel.family.vm.WeatherViewModel$setTitle$1",
        f = "WeatherViewModel.kt",
        l = {50},
        m = "invokeSuspend")
public final class SetTitleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The coordinate passed unchanged to getAddressName.
    public final double $latitude;
    public final double $longitude;
    public MutableLiveData L$0; // 用于存储LiveData
    public int label;
    public final WeatherViewModel this$0;

    public SetTitleContinuation(WeatherViewModel weatherViewModel, double latitude, double longitude,
                                Continuation<? super SetTitleContinuation> continuation) {
        super(2, (Continuation) continuation);
        $latitude = latitude;
        $longitude = longitude;
        this$0 = weatherViewModel;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value,
                                           @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetTitleContinuation(this$0, $latitude, $longitude, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object param1,
                               Object param2) {
        return ((SetTitleContinuation) (Object) create((CoroutineScope) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        MutableLiveData liveData;
        // Any label other than 0 or 1 throws IllegalStateException.
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            liveData = this.L$0;
            // A failed lookup rethrows here, leaving titleData unchanged.
            ResultKt.throwOnFailure(result);
            Object asyncResult = result;
            // The resumed value is posted as is, without a type check, to the LiveData saved
            // before suspending.
            liveData.postValue(asyncResult);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        // Captured from this$0 before the call so both the direct path and the resumed path post
        // to the same holder.
        liveData = this$0.titleData;
        LocationHelper locationHelper = LocationHelper.INSTANCE;
        double latitude = $latitude;
        double longitude = $longitude;
        this.L$0 = liveData;
        this.label = 1;
        Object addressNameResult = locationHelper.getAddressName(latitude, longitude, this);
        if (addressNameResult == suspended) {
            return suspended;
        }
        // The lookup finished without suspending, so its value is posted at once, the same as on
        // the resumed path.
        result = addressNameResult;
        liveData.postValue(result);
        return Unit.INSTANCE;
    }
}
