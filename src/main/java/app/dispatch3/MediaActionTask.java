/*
 * Runnable that passes its stored k6 target to k6.d when mode is 0 and to k6.c for any other mode.
 */
package app.dispatch3;

import com.inmobi.media.k6;

public final class MediaActionTask implements Runnable {
   public final k6 target;
   public final int mode;

   public MediaActionTask(k6 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            k6.d(this.target);
            break;
         default:
            k6.c(this.target);
      }

   }
}
