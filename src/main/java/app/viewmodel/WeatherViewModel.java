package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.model.WeatherInfo;

public final class WeatherViewModel extends RepositoryViewModel {
    @NotNull
    public final MutableLiveData<WeatherInfo> forecastData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<String> titleData = new MutableLiveData<>();
}
