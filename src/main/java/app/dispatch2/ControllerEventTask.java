/*
 * Runnable that hands its stored controller to one of two static e_2 methods when run: mode 0
 * calls t, and any other mode value calls s.
 */
package app.dispatch2;

import com.inmobi.ads.controllers.e_2;

public final class ControllerEventTask implements Runnable {
    public final e_2 controller;
    public final int mode;

    public ControllerEventTask(e_2 controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                e_2.t(this.controller);
                break;
            default:
                e_2.s(this.controller);
                break;
        }
    }
}
