package com.syrevel.family;

import static com.syrevel.family.AreasTest.await;
import static com.syrevel.family.AreasTest.field;
import static com.syrevel.family.AreasTest.next;
import static com.syrevel.family.AreasTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.locationshare.family.phone.R;
import com.syrevel.family.ui.HistoryWayActivity;
import com.syrevel.family.ui.weather.WeatherActivity;
import com.syrevel.family.ui.weather.WeatherAlertsActivity;
import com.syrevel.family.ui.weather.WeatherAlertsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.binding.BaseHistoryWayBinding;
import app.binding.BaseMapLayoutBinding;
import app.binding.BaseStatusBinding;
import app.binding.TriangleBinding;
import app.binding.ItemCardBindingImpl;
import app.binding.MyActivityBinding3;
import app.binding.WeatherCardBinding;
import app.dialog.MapTypeDialog;
import app.location.FriendsAdapter;
import app.location.HistoryWayClick;
import app.location.WeatherAlertAdapter;
import app.model.MemberLocation;
import app.model.NullableCoordinate;
import app.model.WeatherInfo;
import app.prefs.AppSettings;
import app.viewmodel.WeatherViewModel;

/**
 * Route history (job 9) and weather (job 14), from the app's start. Points and weather reach the device from the
 * server's answers; requests stop in DeviceInfoInterceptor, so the test puts them in the view models, where the
 * answers would go.
 */
@RunWith(AppTestRunner.class)
public class HistoryWeatherTest {

    @Test
    public void historyDrawsTheDaysRouteAndTheTimelineMovesTheMarkerAlongIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartTest.startFromLauncher(app);
        AreasTest.networkUp(app);
        HistoryWayActivity history = openHistory(app, main);
        long cutoff = history.getViewModel().getCutoffTime();
        // the /place/history answer: three points an hour apart (48 steps of 15 s on the 12 h timeline)
        history.getViewModel().getHistory().postValue(points(cutoff, "48.85,2.35", "48.86,2.36", "48.87,2.37"));
        await(() -> history.getCurrentMarker() != null);
        List<?> route = (List<?>) field(((List<?>) field(history.map, "polylines")).get(0), "points");
        assertEquals(3, route.size());
        assertEquals(new LatLng(48.87, 2.37), history.getCurrentMarker().getPosition());

        BaseHistoryWayBinding binding = (BaseHistoryWayBinding) history.getBinding();
        binding.seekBar.setProgress(100); // before the first point
        settle();
        assertEquals(new LatLng(48.85, 2.35), history.getCurrentMarker().getPosition());
        binding.seekBar.setProgress(360); // half way to the second point
        settle();
        assertEquals(48.855, history.getCurrentMarker().getPosition().latitude, 1e-9);

        // the map type: satellite as the user's store gives it, then the one picked in its dialog
        assertEquals(2, history.map.getMapType());
        ((ItemCardBindingImpl) binding.toolbarBinding).leftImage.performClick();
        settle();
        MapTypeDialog types = AreasTest.fragment(history, MapTypeDialog.class);
        ((BaseMapLayoutBinding) types.getBinding()).frameBottom.performClick();
        assertEquals(3, history.map.getMapType());

        // no points: no route, the camera on my own position
        HistoryWayActivity empty = openHistory(app, main);
        empty.getViewModel().getHistory().postValue(points(0));
        settle();
        assertNull(empty.getCurrentMarker());
        assertTrue(((List<?>) field(empty.map, "polylines")).isEmpty());
        assertEquals(new LatLng(AppSettings.latitude, AppSettings.longitude), empty.map.getCameraPosition().target);
    }

    @Test
    public void weatherShowsTheGivenValuesAndAnAlertOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartTest.startFromLauncher(app);
        AreasTest.networkUp(app);
        main.findViewById(R.id.iv_setting).performClick();
        Activity my = StartTest.start(next(app, main));
        ((WeatherCardBinding) ((MyActivityBinding3) ((app.base.BaseActivity<?>) my).getBinding()).includeWeather)
                .getMSelectedView().performClick();
        WeatherActivity weather = (WeatherActivity) StartTest.start(next(app, my));
        WeatherViewModel model = new ViewModelProvider(weather).get(WeatherViewModel.class);
        // the /weather requests stop: the failure path shows an empty forecast; then the answers' values
        await(() -> model.forecastData.getValue() != null);
        model.forecastData.postValue(new Gson().fromJson("{location_id:1,weather_code:'',temp:{value:21},"
                + "feels_like:{value:19},maxTemp:{value:25},minTemp:{value:12},"
                + "alertBean:[{detail_key:'k',headline_text:'Storm',event_description:'Strong wind'}]}", WeatherInfo.class));
        settle();
        assertEquals("21", text(weather, R.id.tv_weather_temp));
        assertEquals("25", text(weather, R.id.tv_weather_max_temp));
        assertEquals("/12", text(weather, R.id.tv_weather_min_temp));
        assertEquals("19", text(weather, R.id.tv_weather_feel_temp));
        // a newer answer for the same place and weather code shows its new temperature
        model.forecastData.postValue(new Gson().fromJson("{location_id:1,weather_code:'',temp:{value:22},"
                + "feels_like:{value:19},maxTemp:{value:25},minTemp:{value:12},"
                + "alertBean:[{detail_key:'k',headline_text:'Storm',event_description:'Strong wind'}]}", WeatherInfo.class));
        settle();
        assertEquals("22", text(weather, R.id.tv_weather_temp));

        // the forecast's alerts open the alerts list
        ((BaseStatusBinding) weather.getBinding()).listItem.getRecyclerView().getChildAt(0).performClick();
        WeatherAlertsActivity alerts = (WeatherAlertsActivity) StartTest.start(next(app, weather));
        // the list came as an extra whose hidden key the later extras (times, position) overwrite: the test hands
        // the screen its alerts as that extra would
        WeatherAlertAdapter list = ((TriangleBinding) alerts.getBinding()).adapter;
        list.setDiffNewData(new ArrayList<>(model.forecastData.getValue().getAlerts()), null);
        await(() -> list.getRecyclerView().getChildCount() == 1);
        assertEquals("Storm", ((TextView) list.getRecyclerView().getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getRecyclerView().getChildAt(0).performClick();
        assertTrue(StartTest.start(next(app, alerts)) instanceof WeatherAlertsDetailActivity);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the route history as the friends map's route icon does for a friend. */
    static HistoryWayActivity openHistory(Application app, Activity main) throws Exception {
        FriendsAdapter adapter = new FriendsAdapter("");
        new RecyclerView(main).setAdapter(adapter);
        new HistoryWayClick(adapter, new MemberLocation("c", 80, 0, 48.8, 2.3, "Ann", 1, 0L, 42L, "", ""))
                .invoke(main.getWindow().getDecorView());
        HistoryWayActivity history = (HistoryWayActivity) StartTest.start(next(app, main));
        await(() -> history.map != null && history.getScrollAnimator() != null); // map ready, timeline set
        settle(); // /place/history stops in DeviceInfoInterceptor
        return history;
    }

    static List<NullableCoordinate> points(long cutoff, String... latLons) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < latLons.length; i++) {
            json.append(i > 0 ? "," : "").append("{lat:").append(latLons[i].split(",")[0]).append(",lon:")
                    .append(latLons[i].split(",")[1]).append(",time:").append(cutoff + (i + 1) * 3_600_000L).append('}');
        }
        return new Gson().fromJson(json.append(']').toString(), new TypeToken<List<NullableCoordinate>>() {}.getType());
    }
}
