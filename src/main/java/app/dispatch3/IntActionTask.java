/*
 * Runnable that passes its int value with the target to k6.a when mode is 0 or to hs.a otherwise;
 * the target is stored as Object and cast in run, so it must be a k6 or an hs to match.
 */
package app.dispatch3;

import com.inmobi.media.k6;
import com.kwai.network.animation.hs;

public final class IntActionTask implements Runnable {
   public final Object target;
   public final int value;
   public final int mode;

   public IntActionTask(Object target, int value, int mode) {
      this.mode = mode;
      this.target = target;
      this.value = value;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            k6.a((k6)this.target, this.value);
            break;
         default:
            hs.a((hs)this.target, this.value);
      }

   }
}
