/*
 * Works like the other index-switched observers in this package: the index chosen at construction
 * picks one of seven pairs of encoded string constants. onChanged hands that pair, the stored
 * Function1 and the new value to e_2.g in one call. Indexes 0 through 5 map to their own pairs,
 * and any other value uses the default pair.
 */
package app.history;

import androidx.lifecycle.Observer;

import com.syrevel.family.ui.HistoryWayActivity;
import com.syrevel.family.ui.area.AreaManageActivity;
import com.syrevel.family.ui.friends.AddFriendsActivity;
import com.syrevel.family.ui.friends.FriendsMapActivity;
import com.syrevel.family.ui.me.MyActivity;

import kotlin.jvm.functions.Function1;

public final class AreaManageObserver implements Observer {
    /**
     * Fixed at construction, so a given observer always forwards with the same string pair.
     */
    public final int index;
    public final Function1 handler;

    public AreaManageObserver(int type, Function1 callback) {
        this.index = type;
        this.handler = callback;
    }

    @Override
    public final void onChanged(Object data) {
        int type = this.index;
        Function1 callback = this.handler;
        // Only one call happens per notification, because each branch returns immediately after
        // it.
        switch (type) {
            case 0:
                {
                    HistoryWayActivity.Companion companion = HistoryWayActivity.Companion;
                    androidx.datastore.preferences.protobuf.e_2.g("HqmqdRM=\n", "Ot3HBSP+O+I=\n", callback, data);
                    return;
                }
            case 1:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("yyHpK+8=\n", "71WEW99Pz0g=\n", callback, data);
                    return;
                }
            case 2:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("osIK4IE=\n", "hrZnkLFYkRY=\n", callback, data);
                    return;
                }
            case 3:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("ELsc3yE=\n", "NM9xrxFR/yY=\n", callback, data);
                    return;
                }
            case 4:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("Z5bJZ9I=\n", "Q+KkF+JMAJU=\n", callback, data);
                    return;
                }
            case 5:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("sK81pt4=\n", "lNtY1u6OVLw=\n", callback, data);
                    return;
                }
            // Catches every index outside 0 to 5, such as 6 or a negative value.
            default:
                {
                    androidx.datastore.preferences.protobuf.e_2.g("xcNriN0=\n", "4bcG+O3QSUI=\n", callback, data);
                    return;
                }
        }
    }
}
