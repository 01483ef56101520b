package app.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.u_2;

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
import collections.ListUtilsKt;
import compat.ColorResolver;
import coroutines.Continuation2;
import hd.CoroutineBuilders;
import strings.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class MyViewModel extends RepositoryViewModel {
    @NotNull
    public final a0_2<Boolean> isRefreshingMap = new a0_2<>(false);
    @NotNull
    public String offlineMessage = "";
    @NotNull
    public String disabledMessage = "";

    @NotNull
    public final a0_2<String> title = new a0_2<>();
    @NotNull
    public final a0_2<String> errorText = new a0_2<>();
    @NotNull
    public final a0_2<Boolean> showSettings = new a0_2<>(false);
    @NotNull
    public final a0_2<Boolean> showBanner = new a0_2<>(false);
    @NotNull
    public final a0_2<Boolean> isLocationOpen = new a0_2<>(AppSettings.trackingAllowed);
    @NotNull
    public final a0_2<Boolean> isLocated = new a0_2<>(AppSettings.located);
    @NotNull
    public final a0_2<Boolean> isNetworkOk = new a0_2<>(AppSettings.locationAllowed);
    @NotNull
    public final a0_2<Boolean> isLoggedIn = new a0_2<>(false);
    @NotNull
    public final a0_2<Boolean> hasNotice = new a0_2<>();
    @NotNull
    public final a0_2<Boolean> isLocating = new a0_2<>();
    @NotNull
    public final a0_2<Boolean> isTracking = new a0_2<>();
    @NotNull
    public final a0_2<String> addressText = new a0_2<>(StringDecoder.decode("", ""));
    @NotNull
    public final a0_2<String> subtitle = new a0_2<>(StringDecoder.decode("", ""));
    @NotNull
    public final a0_2<Drawable> icon = new a0_2<>();
    @NotNull
    public final a0_2<String> distanceText = new a0_2<>(StringDecoder.decode("", ""));
    @NotNull
    public final a0_2<String> timeText = new a0_2<>(StringDecoder.decode("", ""));
    @NotNull
    public final a0_2<Boolean> isSharing = new a0_2<>(AppSettings.failedCount == 1);


    public final void refreshInfo(boolean refresh) {
        CoroutineBuilders.launch(u_2.b(this), null, new RefreshInfoLoader(refresh, null), 3);
    }

    @ga.e_2(c = "", f = "MyViewModel.kt", l = {85, 99, 103, 109}, m = "invokeSuspend")
    private final class RefreshInfoLoader extends ga.j_2 implements Function2 {
        // Alerts kept across the last suspension.
        public AlertResponse alerts;
        public int label;
        private final boolean refresh;

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((RefreshInfoLoader) (Object) create((hd.f0_2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(@NotNull Object result) {
            fa.a_2 coroutineSuspended = fa.a_2.COROUTINE_SUSPENDED;
            int i = this.label;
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
                                        aa.q_2.b(result);
                                        dailyResult = result;
                                        break l1;
                                    }
                                    // Resumed after loading the alerts.
                                    aa.q_2.b(result);
                                    alertResult = result;
                                    break l2;
                                }
                                // Resumed after resolving the address.
                                aa.q_2.b(result);
                                addressResult = result;
                                newAddress = (String) addressResult;
                                addressText.k(newAddress.length() == 0 ? StringDecoder.decode("", "") : newAddress);
                                break l3;
                            }
                            aa.q_2.b(result);
                            canLocate = result;
                        } else {
                            aa.q_2.b(result);
                            LocationHelper locationHelper = LocationHelper.instance;
                            this.label = 1;
                            canLocate = locationHelper.canGetLocation(this);
                            if (canLocate == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                        if (!(Boolean) canLocate) {
                            errorText.k(offlineMessage);
                            return Unit.INSTANCE;
                        }
                        if (!AppSettings.trackingAllowed) {
                            errorText.k(disabledMessage);
                            return Unit.INSTANCE;
                        }
                        isLocating.k(Boolean.TRUE);
                        if (refresh) {
                            LocationHelper locationHelper = LocationHelper.instance;
                            double latitude = AppSettings.latitude;
                            double longitude = AppSettings.longitude;
                            this.label = 2;
                            addressResult = locationHelper.getAddressName(latitude, longitude, this);
                            if (addressResult == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                            newAddress = (String) addressResult;
                            addressText.k(newAddress.length() == 0 ? StringDecoder.decode("", "") : newAddress);
                        }
                    }
                    Long currentId = CurrentUserId.userId;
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
                this.alerts = alertResponse;
                this.label = 4;
                dailyResult = request.getDailyWeather(userId, 0L, latitude, longitude, this);
                if (dailyResult == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
            DailyResponse dailyResponse = (DailyResponse) dailyResult;
            List<DailyForecast> daily;
            DailyForecast forecast;
            if (dailyResponse != null && (daily = dailyResponse.getDaily()) != null) {
                forecast = ListUtilsKt.firstOrNull(daily);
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
            Context appContext = context == null ? AppContext.getAppContext() : context;
            String description = WeatherResources.getWeatherDescription(appContext, weatherCode);
            subtitle.k(description == null ? "" : description);
            List<DailyForecast> daily2;
            DailyForecast forecast2;
            WeatherCode code2;
            String weatherDesc;
            if (dailyResponse != null && (daily2 = dailyResponse.getDaily()) != null && (forecast2 = ListUtilsKt.firstOrNull(daily2)) != null
                    && (code2 = forecast2.getWeatherCode()) != null) {
                weatherDesc = code2.getValue();
            } else {
                weatherDesc = null;
            }
            Context iconContext = AppContext.getAppContext();
            icon.k(ColorResolver.getDrawable(iconContext, WeatherResources.getLineWeatherIcon(weatherDesc != null ? weatherDesc : "", true)));
            distanceText.k(WeatherFormatter.formatTemperatureRange(dailyResponse));
            timeText.k(WeatherFormatter.getAlertText(alertResponse != null ? alertResponse.getAlerts() : null));
            return Unit.INSTANCE;
        }

        RefreshInfoLoader(boolean refresh, Continuation2<? super RefreshInfoLoader> continuation) {
            super(2, (Continuation2) continuation);
            this.refresh = refresh;
        }

        @Override
        @NotNull
        public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> continuation) {
            return (Continuation2<Unit>) (Continuation2) new RefreshInfoLoader(refresh, (Continuation2) continuation);
        }
    }

}
