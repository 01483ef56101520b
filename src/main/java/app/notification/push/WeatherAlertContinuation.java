/*
 * Holds the suspended state of loadWeatherAlert in WeatherAlertFriendPush so the coroutine can
 * resume after it pauses. The friend and iterator fields keep loop values across the pause, and
 * label records where to continue.
 */
package app.notification.push;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import app.model.MemberLocation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.example.app.notification.push.WeatherAlertFriendPush",
        f = "WeatherAlertFriendPush.kt",
        l = {111},
        m = "getWeatherAlert"
)
public final class WeatherAlertContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WeatherAlertFriendPush owner;
    public MemberLocation friend;
    public Iterator iterator;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the top bit of label follows the Kotlin coroutine convention that tells the
        // suspend function it is being resumed with this existing continuation rather than called
        // afresh.
        this.label |= 0x80000000;
        String tag = WeatherAlertFriendPush.TAG;
        return owner.loadWeatherAlert(null, WeatherAlertContinuation.this);
    }

    public WeatherAlertContinuation(WeatherAlertFriendPush owner, Continuation<? super WeatherAlertContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }
}
