/*
 * Runnable that, when run, passes its stored i8_2 target to i8_2.d if mode is 0 and to i8_2.a for
 * any other mode value.
 */
package app.dispatch3;

import com.inmobi.media.i8_2;

public final class AdActionTask implements Runnable {
   public final i8_2 target;
   public final int mode;

   public AdActionTask(i8_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            i8_2.d(this.target);
            break;
         default:
            i8_2.a(this.target);
      }

   }
}
