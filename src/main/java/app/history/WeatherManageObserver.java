/*
 * Forwards each observed change to e_2.g, choosing a pair of encoded string constants by the index
 * the observer was built with. Every instance holds an index and a Function1. onChanged passes the
 * selected pair, that function and the new value together in a single call, then returns. Indexes
 * 0 through 8 have dedicated pairs, and every other value shares the default pair.
 */
package app.history;

import androidx.lifecycle.Observer;

import com.syrevel.family.ui.HistoryWayActivity;
import com.syrevel.family.ui.area.AreaManageActivity;
import com.syrevel.family.ui.friends.AddFriendsActivity;
import com.syrevel.family.ui.friends.FriendsMapActivity;
import com.syrevel.family.ui.friends.LocationShareActivity;
import com.syrevel.family.ui.me.MyActivity;
import com.syrevel.family.ui.weather.WeatherActivity;
import com.syrevel.family.ui.weather.WeatherAlertsActivity;

import kotlin.jvm.functions.Function1;

public final class WeatherManageObserver implements Observer {
    /**
     * Decides which of the ten branches runs and cannot change after construction.
     */
    public final int index;
    /**
     * Never called here; it is handed to e_2.g along with the value on each notification.
     */
    public final Function1 handler;

    public WeatherManageObserver(int type, Function1 callback) {
        this.index = type;
        this.handler = callback;
    }

    @Override
    public final void onChanged(Object data) {
        int type = this.index;
        Function1 callback = this.handler;
        // Each branch makes exactly one call and returns, so branches never run into each other.
        switch (type) {
            case 0:
                {
                    HistoryWayActivity.Companion companion = HistoryWayActivity.Companion;
                    androidx.datastore.preferences.protobuf.e_2.g("/dlm30M=\n", "2a0Lr3P47f0=\n", callback, data);
                    return;
                }
            case 1:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("McbHBMQ=\n", "FbKqdPQ44ew=\n", callback, data);
                    return;
                }
            case 2:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("qrSavTk=\n", "jsD3zQkujXc=\n", callback, data);
                    return;
                }
            case 3:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("/jDVvJ8=\n", "2kS4zK+wy+o=\n", callback, data);
                    return;
                }
            case 4:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("3I6BM0k=\n", "+PrsQ3k2ooY=\n", callback, data);
                    return;
                }
            case 5:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("rSUWpYw=\n", "iVF71bzr/88=\n", callback, data);
                    return;
                }
            case 6:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("ixujPvA=\n", "r2/OTsDachQ=\n", callback, data);
                    return;
                }
            case 7:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("/PP2DPs=\n", "2IebfMu+2O0=\n", callback, data);
                    return;
                }
            // Case 8 still has its own pair, while 9, 10 or -1 all land in the default branch.
            case 8:
                {
                    WeatherActivity.Companion companion = WeatherActivity.Companion;
                    androidx.datastore.preferences.protobuf.e_2.g("Qn/Yk2o=\n", "Zgu141pXrdo=\n", callback, data);
                    return;
                }
            default:
                {
                    WeatherAlertsActivity.Companion companion = WeatherAlertsActivity.Companion;
                    androidx.datastore.preferences.protobuf.e_2.g("pcd/CRY=\n", "gbMSeSYJK8s=\n", callback, data);
                    return;
                }
        }
    }
}
