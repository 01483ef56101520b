/*
 * View model for a screen that shows the user's location status, address and the day's weather.
 * Several flags are seeded from AppSettings when the model is built. refreshInfo launches
 * RefreshInfoLoader in the view model scope. The loader first checks that a location can be
 * obtained and that tracking is allowed, and may refresh the address. It then fetches weather
 * alerts and the daily forecast for the stored coordinates and posts a description, an icon, a
 * temperature-range text and an alert text. offlineMessage and disabledMessage start empty and are
 * posted as errorText whenever a check fails.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.context.AppContextProvider;
import app.context.CurrentUserId;
import app.core.AppContext;
import app.map.LocationHelper;
import app.model.AlertResponse;
import app.model.DailyForecast;
import app.model.DailyResponse;
import app.model.WeatherCode;
import app.prefs.AppSettings;
import app.weather.WeatherFormatter;
import app.weather.WeatherResources;
import api.CommonRequest;
import compat.ColorResolver;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import strings.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class MyViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<Boolean> isRefreshingMap = new MutableLiveData<>(false);
    /**
     * Posted to errorText when canGetLocation answers false.
     */
    @NotNull
    public String offlineMessage = "";
    /**
     * Posted to errorText when AppSettings.trackingAllowed is false at refresh time.
     */
    @NotNull
    public String disabledMessage = "";

    @NotNull
    public final MutableLiveData<String> title = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> errorText = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> showSettings = new MutableLiveData<>(false);
    @NotNull
    public final MutableLiveData<Boolean> showBanner = new MutableLiveData<>(false);
    /**
     * Initial values here and in the next two fields are read from AppSettings once, at
     * construction; nothing shown updates them later.
     */
    @NotNull
    public final MutableLiveData<Boolean> isLocationOpen = new MutableLiveData<>(AppSettings.trackingAllowed);
    @NotNull
    public final MutableLiveData<Boolean> isLocated = new MutableLiveData<>(AppSettings.locationAllowed);
    @NotNull
    public final MutableLiveData<Boolean> isNetworkOk = new MutableLiveData<>(AppSettings.adsAllowed);
    @NotNull
    public final MutableLiveData<Boolean> isLoggedIn = new MutableLiveData<>(false);
    @NotNull
    public final MutableLiveData<Boolean> hasNotice = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> isLocating = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> isTracking = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> addressText = new MutableLiveData<>(StringDecoder.decode("", ""));
    @NotNull
    public final MutableLiveData<String> subtitle = new MutableLiveData<>(StringDecoder.decode("", ""));
    @NotNull
    public final MutableLiveData<Drawable> icon = new MutableLiveData<>();
    /**
     * Holds the text from formatTemperatureRange, not a distance.
     */
    @NotNull
    public final MutableLiveData<String> distanceText = new MutableLiveData<>(StringDecoder.decode("", ""));
    /**
     * Holds the text from getAlertText for the latest alerts.
     */
    @NotNull
    public final MutableLiveData<String> timeText = new MutableLiveData<>(StringDecoder.decode("", ""));
    /**
     * True only when failedCount is exactly 1 at construction; for example 0 or 2 gives false.
     */
    @NotNull
    public final MutableLiveData<Boolean> isSharing = new MutableLiveData<>(AppSettings.failedCount == 1);


    /**
     * Passing true also re-resolves the address before the weather calls. Nothing here cancels an
     * earlier run, so repeated calls each start their own loader.
     */
    public final void refreshInfo(boolean refresh) {
        // The loader starts with a null continuation; the launch supplies one through create, and
        // the view model scope cancels the run when the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshInfoLoader(refresh, null));
    }

    /**
     * Four-step state machine: label 1 resumes after canGetLocation, 2 after getAddressName, 3
     * after getWeatherAlerts and 4 after getWeatherDaily.
     */
    @DebugMetadata(c = "", f = "MyViewModel.kt", l = {85, 99, 103, 109}, m = "invokeSuspend")
    private final class RefreshInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        // Alerts kept across the last suspension.
        public AlertResponse alerts;
        public int label;
        private final boolean refresh;

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((RefreshInfoLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(@NotNull Object result) {
            Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int i = this.label;
            // Read again on each resume, since locals do not survive a suspension.
            CommonRequest request = CommonRequest.INSTANCE;
            AlertResponse alertResponse;
            Object dailyResult;
            l1: {
                Object alertResult;
                l2: {
                    l3: {
                        Object addressResult;
                        Object canLocate;
                        String newAddress;
                        if (i != 0) {
                            if (i != 1) {
                                if (i != 2) {
                                    if (i != 3) {
                                        if (i != 4) {
                                            throw new IllegalStateException(StringDecoder.decode("", ""));
                                        }
                                        // Resumed after loading the daily weather.
                                        alertResponse = this.alerts;
                                        ResultKt.throwOnFailure(result);
                                        dailyResult = result;
                                        break l1;
                                    }
                                    // Resumed after loading the alerts.
                                    ResultKt.throwOnFailure(result);
                                    alertResult = result;
                                    break l2;
                                }
                                // Resumed after resolving the address.
                                ResultKt.throwOnFailure(result);
                                addressResult = result;
                                newAddress = (String) addressResult;
                                // An empty address is replaced with a fixed decoded text instead
                                // of being shown blank.
                                addressText.postValue(newAddress.length() == 0 ? StringDecoder.decode("", "") : newAddress);
                                break l3;
                            }
                            // Resumed after canGetLocation; the boolean answer continues into the
                            // checks below.
                            ResultKt.throwOnFailure(result);
                            canLocate = result;
                        } else {
                            ResultKt.throwOnFailure(result);
                            LocationHelper locationHelper = LocationHelper.INSTANCE;
                            this.label = 1;
                            canLocate = locationHelper.canGetLocation(this);
                            if (canLocate == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                        // A false answer ends the run with the offline message; none of the
                        // weather fields change.
                        if (!(Boolean) canLocate) {
                            errorText.postValue(offlineMessage);
                            return Unit.INSTANCE;
                        }
                        // This reads the setting live rather than the isLocationOpen LiveData,
                        // which may hold an older value.
                        if (!AppSettings.trackingAllowed) {
                            errorText.postValue(disabledMessage);
                            return Unit.INSTANCE;
                        }
                        // Posted only after both checks pass and before any network call.
                        isLocating.postValue(Boolean.TRUE);
                        // With refresh false, the address text stays as it is and control goes
                        // straight to the alerts request.
                        if (refresh) {
                            LocationHelper locationHelper = LocationHelper.INSTANCE;
                            double latitude = AppSettings.latitude;
                            double longitude = AppSettings.longitude;
                            this.label = 2;
                            addressResult = locationHelper.getAddressName(latitude, longitude, this);
                            if (addressResult == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                            newAddress = (String) addressResult;
                            addressText.postValue(newAddress.length() == 0 ? StringDecoder.decode("", "") : newAddress);
                        }
                    }
                    Long currentId = CurrentUserId.userId;
                    // With no current user id, 0 is sent as the user id.
                    long userId = currentId != null ? currentId.longValue() : 0L;
                    double latitude = AppSettings.latitude;
                    double longitude = AppSettings.longitude;
                    this.label = 3;
                    alertResult = request.getWeatherAlerts(userId, 0L, latitude, longitude, this);
                    if (alertResult == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                }
                alertResponse = (AlertResponse) alertResult;
                Long currentId = CurrentUserId.userId;
                long userId = currentId != null ? currentId.longValue() : 0L;
                double latitude = AppSettings.latitude;
                double longitude = AppSettings.longitude;
                // Kept in a field because the daily request may suspend, and the alerts are needed
                // afterwards for timeText.
                this.alerts = alertResponse;
                this.label = 4;
                dailyResult = request.getWeatherDaily(userId, 0L, latitude, longitude, this);
                if (dailyResult == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
            // A null daily response is tolerated: every lookup below falls back to null or an
            // empty value.
            DailyResponse dailyResponse = (DailyResponse) dailyResult;
            List<DailyForecast> daily;
            DailyForecast forecast;
            if (dailyResponse != null && (daily = dailyResponse.getDaily()) != null) {
                // Only the first day is used; an empty list gives null through firstOrNull.
                forecast = CollectionsKt.firstOrNull(daily);
            } else {
                forecast = null;
            }
            WeatherCode code;
            String weatherCode;
            if (forecast != null && (code = forecast.getWeatherCode()) != null) {
                weatherCode = code.getValue();
            } else {
                weatherCode = null;
            }
            Context context = AppContextProvider.getContext();
            // Falls back to the application-wide context when the provider has none.
            Context appContext = context == null ? AppContext.getAppContext() : context;
            String description = WeatherResources.getWeatherDescription(appContext, weatherCode);
            // A missing description is posted as an empty string rather than null.
            subtitle.postValue(description == null ? "" : description);
            List<DailyForecast> daily2;
            DailyForecast forecast2;
            WeatherCode code2;
            String weatherDesc;
            // Recomputes the same first-day weather code as above, for the icon lookup.
            if (dailyResponse != null && (daily2 = dailyResponse.getDaily()) != null && (forecast2 = CollectionsKt.firstOrNull(daily2)) != null
                    && (code2 = forecast2.getWeatherCode()) != null) {
                weatherDesc = code2.getValue();
            } else {
                weatherDesc = null;
            }
            Context iconContext = AppContext.getAppContext();
            // With no weather code, the icon is looked up with an empty string.
            icon.postValue(ColorResolver.getDrawable(iconContext, WeatherResources.getLineWeatherIcon(weatherDesc != null ? weatherDesc : "", true)));
            distanceText.postValue(WeatherFormatter.formatTemperatureRange(dailyResponse));
            // With no alert response, null alerts go to getAlertText.
            timeText.postValue(WeatherFormatter.getAlertText(alertResponse != null ? alertResponse.getAlerts() : null));
            return Unit.INSTANCE;
        }

        RefreshInfoLoader(boolean refresh, Continuation<? super RefreshInfoLoader> continuation) {
            super(2, (Continuation) continuation);
            this.refresh = refresh;
        }

        @Override
        @NotNull
        public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
            // The copy keeps only the refresh flag; its label starts at 0.
            return (Continuation<Unit>) (Continuation) new RefreshInfoLoader(refresh, (Continuation) continuation);
        }
    }

}
