// Stand-in for the Google Maps SDK's SupportMapFragment (play-services-maps needs the Play services app; its fragment
// never calls back here): a real androidx Fragment with a plain view; getMapAsync calls the callback back on the main
// thread with the fragment's GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
