/*
 * Launches weather and title lookups on the IO dispatcher in the view model's own scope. The
 * results come back through forecastData and titleData, which GetWeatherAllContinuation and
 * SetTitleContinuation post to. Launches are cancelled when the view model's scope ends.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

import app.model.WeatherInfo;

public final class WeatherViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<WeatherInfo> forecastData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> titleData = new MutableLiveData<>();

    /** The address of the point as the screen's title (WeatherViewModel.setTitle). */
    public final void setTitle(double latitude, double longitude) {
        // Each call starts its own coroutine, so rapid calls can finish and post their titles in
        // any order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new SetTitleContinuation(this, latitude, longitude, null));
    }

    /** Current weather, daily forecast and alerts of the point (WeatherViewModel.getWeatherAll). */
    public final void getWeatherAll(long userId, long time, double latitude, double longitude) {
        // userId and time fill the continuation's startTime and endTime slots; overlapping calls
        // each post a WeatherInfo, the last to finish winning.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new GetWeatherAllContinuation(userId, time, latitude, longitude, this, null));
    }
}
