/*
 * Condenses three weather requests for one point into a single WeatherInfo and posts it to the
 * view model's forecastData. This coroutine body backs WeatherViewModel.getWeatherAll. It requests
 * current weather, then the daily forecast, then alerts, one after another, for one point and one
 * pair of long values. label tracks which request is pending (1, 2 or 3). L$0/L$1 carry the
 * current and daily responses across suspensions so the final step can read all three. Missing
 * parts of any response become null, 0 or a default value instead of an error.
 */
package app.viewmodel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import api.CommonRequest;
import app.model.MinMaxRange;
import app.model.MeasuredValue;
import app.model.AlertResponse;
import app.model.WeatherCode;
import app.model.CurrentResponse;
import app.model.DailyResponse;
import app.model.CurrentWeather;
import app.model.DailyForecast;
import app.model.WeatherInfo;
import strings.StringDecoder;

@DebugMetadata(c = "com.syrevel.family.vm.WeatherViewModel$getWeatherAll$1", f = "WeatherViewModel.kt", l = {28, 29, 30}, m = "invokeSuspend")
public final class GetWeatherAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double $latitude;
    public final double $longitude;
    // Forwarded unchanged as the two long arguments of all three requests;
    // WeatherViewModel.getWeatherAll fills them with its userId and time arguments.
    public final long $startTime;
    public final long $endTime;
    public final WeatherViewModel this$0;
    // Written just before a suspension and read back on resume, since locals are lost each time
    // invokeSuspend returns COROUTINE_SUSPENDED.
    public CurrentResponse L$0;
    public DailyResponse L$1;
    public int label;

    public GetWeatherAllContinuation(long startTime, long endTime,
                                     double latitude, double longitude, WeatherViewModel weatherViewModel,
                                     Continuation<? super GetWeatherAllContinuation> continuation) {
        super(2, (Continuation) continuation);
        $startTime = startTime;
        $endTime = endTime;
        $latitude = latitude;
        $longitude = longitude;
        this$0 = weatherViewModel;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value,
                                           @NotNull Continuation<?> continuation) {
        // Copies the captured arguments into a new instance starting at label 0; the scope value
        // is not kept.
        return (Continuation<Unit>) (Continuation) new GetWeatherAllContinuation($startTime, $endTime, $latitude, $longitude,
                this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object param1,
                               Object param2) {
        return ((GetWeatherAllContinuation) (Object) create((CoroutineScope) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        CommonRequest commonRequest = CommonRequest.INSTANCE;
        CurrentResponse forecast1;
        DailyResponse forecast2;
        Object weatherAlerts;
        resumeAlerts:
        {
            Object weatherDaily;
            resumeDaily:
            {
                Object weatherCurrent;
                // Resume dispatch: label 3 restores both saved responses and jumps to the assembly
                // step, label 2 restores the current response and jumps past the daily call, label
                // 1 takes the current-weather result, and label 0 issues the first request.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                throw new IllegalStateException(StringDecoder.decode("", ""));
                            }
                            forecast2 = this.L$1;
                            forecast1 = this.L$0;
                            // A failed request rethrows here, ending the coroutine before anything
                            // is posted.
                            ResultKt.throwOnFailure(result);
                            weatherAlerts = result;
                            break resumeAlerts;
                        }
                        forecast1 = this.L$0;
                        ResultKt.throwOnFailure(result);
                        weatherDaily = result;
                        break resumeDaily;
                    }
                    ResultKt.throwOnFailure(result);
                    weatherCurrent = result;
                } else {
                    ResultKt.throwOnFailure(result);
                    long startTime = $startTime;
                    long endTime = $endTime;
                    double latitude = $latitude;
                    double longitude = $longitude;
                    // Set before each call so a suspension resumes at the matching branch.
                    this.label = 1;
                    weatherCurrent = commonRequest.getWeatherCurrent(startTime, endTime, latitude, longitude, this);
                    if (weatherCurrent == suspended) {
                        return suspended;
                    }
                }
                forecast1 = (CurrentResponse) weatherCurrent;
                long startTime = $startTime;
                long endTime = $endTime;
                double latitude = $latitude;
                double longitude = $longitude;
                this.L$0 = forecast1;
                this.label = 2;
                weatherDaily = commonRequest.getWeatherDaily(startTime, endTime, latitude, longitude, this);
                if (weatherDaily == suspended) {
                    return suspended;
                }
            }
            forecast2 = (DailyResponse) weatherDaily;
            long startTime = $startTime;
            long endTime = $endTime;
            double latitude = $latitude;
            double longitude = $longitude;
            // Both earlier responses must be stored because the alerts call can suspend and the
            // assembly after it needs them.
            this.L$0 = forecast1;
            this.L$1 = forecast2;
            this.label = 3;
            weatherAlerts = commonRequest.getWeatherAlerts(startTime, endTime, latitude, longitude, this);
            if (weatherAlerts == suspended) {
                return suspended;
            }
        }
        AlertResponse historicalWeatherResult = (AlertResponse) weatherAlerts;
        // Any of the three responses may be null; each WeatherInfo field below falls back on its
        // own instead of failing as a whole.
        CurrentWeather currentWeather = forecast1 != null ? forecast1.getCurrent() : null;
        List<DailyForecast> dailyList;
        // Only the first daily entry is used; a null or empty list leaves dailyForecast null.
        DailyForecast dailyForecast = forecast2 != null && (dailyList = forecast2.getDaily()) != null ? CollectionsKt.firstOrNull(dailyList) : null;
        Long lId;
        // Unboxes the Long id; a missing response or a null id gives 0.
        long locationId = forecast1 != null && (lId = forecast1.getLocationId()) != null ? (long) lId : 0L;
        WeatherCode weatherCode;
        String value;
        // Falls back to the StringDecoder result when any link of current, weatherCode or value is
        // null.
        if (currentWeather == null || (weatherCode = currentWeather.getWeatherCode()) == null || (value = weatherCode.getValue()) == null) {
            value = StringDecoder.decode("", "");
        }
        MeasuredValue temp;
        if (currentWeather == null || (temp = currentWeather.getTemp()) == null) {
            // temp ends up non-null in every case, because a blank MeasuredValue replaces a
            // missing one; wind and feels-like stay null instead.
            temp = new MeasuredValue();
        }
        MeasuredValue wind = currentWeather != null ? currentWeather.getWindSpeed() : null;
        MeasuredValue feel = currentWeather != null ? currentWeather.getFeelsLike() : null;
        List<MinMaxRange> list;
        MinMaxRange next;
        // max comes from the second MinMaxRange and min from the first; with a one-element list,
        // getOrNull(list, 1) returns null, so max is null while min is still filled.
        MeasuredValue max = dailyForecast != null && (list = dailyForecast.getTemp()) != null && (next = (MinMaxRange) CollectionsKt.getOrNull(list, 1)) != null ? next.getMax() : null;
        List<MinMaxRange> temp1;
        MinMaxRange first;
        MeasuredValue min = dailyForecast != null && (temp1 = dailyForecast.getTemp()) != null && (first = CollectionsKt.firstOrNull(temp1)) != null ? first.getMin() : null;
        // A null alert response gives null alerts rather than an empty list.
        List alerts = historicalWeatherResult != null ? historicalWeatherResult.getAlerts() : null;
        WeatherInfo weatherInfo = new WeatherInfo(locationId, value, temp, wind, feel, max, min, alerts);
        // postValue is the LiveData setter for a non-main thread, and getWeatherAll launches this
        // body on the IO dispatcher.
        this$0.forecastData.postValue(weatherInfo);
        return Unit.INSTANCE;
    }
}
