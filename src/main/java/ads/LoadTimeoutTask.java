/*
 * Fails the ad with -10004 when the timer fires while the ad is still pending; in any other state
 * the run does nothing.
 */
package ads;

import java.util.TimerTask;

public final class LoadTimeoutTask extends TimerTask
{
	public final BaseAd ad;

	@Override
	public final void run()
	{
		BaseAd ad = this.ad;
		if (ad.state == ActivityTracker.OM_PENDING)
		{
			ad.fail(-10004, "ERROR_LOAD_TIME_OUT");
		}
	}

	public LoadTimeoutTask(BaseAd adController)
	{
		this.ad = adController;
	}
}
