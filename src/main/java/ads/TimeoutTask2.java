/*
 * A timer task that, when it fires, reports to its BaseAd a show failure with code -20013 and
 * ERROR_AD_SHOW_TIME_OUT.
 */
package ads;

import java.util.TimerTask;

public final class TimeoutTask2 extends TimerTask {
    public final BaseAd baseAd;

    public TimeoutTask2(BaseAd baseAd) {
        this.baseAd = baseAd;
    }

    @Override
    public final void run() {
        this.baseAd.reportShowFailure(-20013, "ERROR_AD_SHOW_TIME_OUT");
    }
}
