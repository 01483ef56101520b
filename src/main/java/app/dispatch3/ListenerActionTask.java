/*
 * Runnable that passes its stored p1_2 target to p1_2.d when mode is 0 and to p1_2.e for any other
 * mode value.
 */
package app.dispatch3;

import com.inmobi.media.p1_2;

public final class ListenerActionTask implements Runnable {
   public final p1_2 target;
   public final int mode;

   public ListenerActionTask(p1_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            p1_2.d(this.target);
            break;
         default:
            p1_2.e(this.target);
      }

   }
}
