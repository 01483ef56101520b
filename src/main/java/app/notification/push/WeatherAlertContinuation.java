package app.notification.push;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import app.model.MemberLocation;
import continuation.Continuation2;
import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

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
        this.label |= 0x80000000;
        String tag = WeatherAlertFriendPush.TAG;
        return owner.getWeatherAlert(null, WeatherAlertContinuation.this);
    }

    public WeatherAlertContinuation(WeatherAlertFriendPush owner, Continuation2<? super WeatherAlertContinuation> completion) {
        super((Continuation2) completion);
        this.owner = owner;
    }
}
