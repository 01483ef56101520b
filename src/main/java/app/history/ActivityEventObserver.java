/*
 * Routes change notifications from an androidx.lifecycle Observer to e_2.g, choosing a pair of
 * encoded string constants by the index given at construction. One class serves many observers:
 * each instance holds an index and a Function1. onChanged forwards the changed value and that
 * function to e_2.g together with the pair selected for its index. Indexes 0 through 9 each have
 * their own pair, and every other value, negative ones included, takes the default branch.
 */
package app.history;

import androidx.lifecycle.Observer;

import com.syrevel.family.ui.HistoryWayActivity;
import com.syrevel.family.ui.area.SetAreaActivity;
import com.syrevel.family.ui.friends.AddFriendsActivity;
import com.syrevel.family.ui.friends.FriendsMapActivity;
import com.syrevel.family.ui.friends.LocationShareActivity;
import com.syrevel.family.ui.me.FeedBackActivity;
import com.syrevel.family.ui.me.MyActivity;
import com.syrevel.family.ui.weather.WeatherAlertsDetailActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityEventObserver implements Observer {
    /**
     * Selects the branch in onChanged and is fixed for the life of the instance, so one observer
     * always takes the same branch.
     */
    public final int index;
    /**
     * Passed unchanged to e_2.g on every notification; this class never invokes it directly.
     */
    public final Function1 handler;

    public ActivityEventObserver(int i, Function1 function1) {
        this.index = i;
        this.handler = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case returns right after its single call, so there is no fall-through between
        // branches.
        int i = this.index;
        Function1 handler = this.handler;
        switch (i) {
            case 0:
                {
                    HistoryWayActivity.Companion companion = HistoryWayActivity.Companion;
                    androidx.datastore.preferences.protobuf.e_2.g("fef5VqE=\n", "WZOUJpGE1Y0=\n", handler, obj);
                    return;
                }
            case 1:
                {
                    HistoryWayActivity.Companion companion = HistoryWayActivity.Companion;
                    androidx.datastore.preferences.protobuf.e_2.g("svcOQy8=\n", "loNjMx9NWQk=\n", handler, obj);
                    return;
                }
            case 2:
                {
                    SetAreaActivity.Launcher companion = SetAreaActivity.Launcher;
                    androidx.datastore.preferences.protobuf.e_2.g("KkKl+mg=\n", "DjbIiljRy/g=\n", handler, obj);
                    return;
                }
            case 3:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("LVWnysU=\n", "CSHKuvXYmsA=\n", handler, obj);
                    return;
                }
            case 4:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("d3GnF3U=\n", "UwXKZ0XVoMw=\n", handler, obj);
                    return;
                }
            case 5:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("INvsVPM=\n", "BK+BJMPtdNc=\n", handler, obj);
                    return;
                }
            case 6:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("cGjBz40=\n", "VBysv71ixbU=\n", handler, obj);
                    return;
                }
            case 7:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("8yaFTiw=\n", "11LoPhxLI3E=\n", handler, obj);
                    return;
                }
            case 8:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("5jxRiuk=\n", "wkg8+tlY7Y8=\n", handler, obj);
                    return;
                }
            case 9:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("qXOFrQ4=\n", "jQfo3T7l+xk=\n", handler, obj);
                    return;
                }
            // Reached for any index other than 0 to 9, for example 10 or -1.
            default:
                {
                    WeatherAlertsDetailActivity.Companion companion = WeatherAlertsDetailActivity.Companion;
                    androidx.datastore.preferences.protobuf.e_2.g("cmMQprY=\n", "Vhd91oaHHPk=\n", handler, obj);
                    return;
                }
        }
    }
}
