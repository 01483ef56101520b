/*
 * Runnable that passes its stored n6_2 target to n6_2.b when mode is 0 and to n6_2.c for any other
 * mode value.
 */
package app.dispatch3;

import com.inmobi.media.n6_2;

public final class SingleActionTask implements Runnable {
   public final n6_2 target;
   public final int mode;

   public SingleActionTask(n6_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            n6_2.b(this.target);
            break;
         default:
            n6_2.c(this.target);
      }

   }
}
