/*
 * Timer task that calls onTimeout(true) on its owning AdPlacement when the timer fires it, on the
 * timer's thread.
 */
package ads;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public final AdPlacement owner;

    public TimeoutTask(AdPlacement owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.onTimeout(true);
    }
}
