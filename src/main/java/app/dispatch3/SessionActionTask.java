/*
 * Runnable that passes its stored q9_2 target to q9_2.z when mode is 0 and to q9_2.D for any other
 * mode value.
 */
package app.dispatch3;

import com.inmobi.media.q9_2;

public final class SessionActionTask implements Runnable {
   public final q9_2 target;
   public final int mode;

   public SessionActionTask(q9_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            q9_2.z(this.target);
            break;
         default:
            q9_2.D(this.target);
      }

   }
}
