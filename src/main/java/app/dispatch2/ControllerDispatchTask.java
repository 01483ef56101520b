/*
 * Runnable that hands its stored controller to one of two static d_2 methods when run: mode 0
 * calls z, and any other mode value calls B.
 */
package app.dispatch2;

import com.inmobi.ads.controllers.d_2;

public final class ControllerDispatchTask implements Runnable {
    public final d_2 controller;
    public final int mode;

    public ControllerDispatchTask(d_2 controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                d_2.z(this.controller);
                break;
            default:
                d_2.B(this.controller);
                break;
        }
    }
}
