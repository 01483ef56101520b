/*
 * Runnable that passes its stored v9_2 target to v9_2.a when mode is 0 and to v9_2.b for any other
 * mode value.
 */
package app.dispatch3;

import com.inmobi.media.v9_2;

public final class ObjectActionTask implements Runnable {
   public final v9_2 target;
   public final int mode;

   public ObjectActionTask(v9_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            v9_2.a(this.target);
            break;
         default:
            v9_2.b(this.target);
      }

   }
}
