/*
 * Runnable whose constructor fixes the mode: the f8_2 constructor sets 0 and runs f8_2.c_2.a, the
 * n6_2 constructor sets 1 and runs n6_2.a. Both store their arguments in Object fields that run
 * casts back, so mode and field types always match.
 */
package app.dispatch3;

import com.inmobi.media.f8_2;
import com.inmobi.media.n6_2;

public final class DualActionTask implements Runnable {
   public final Object first;
   public final Object second;
   public final boolean flag;
   public final int mode;

   public DualActionTask(f8_2.c_2 first, f8_2 second, boolean flag) {
      this.mode = 0;
      this.first = first;
      this.second = second;
      this.flag = flag;
   }

   public DualActionTask(n6_2 first, boolean flag, String second) {
      this.mode = 1;
      this.first = first;
      this.flag = flag;
      this.second = second;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            f8_2.c_2.a((f8_2.c_2)this.first, (f8_2)this.second, this.flag);
            break;
         default:
            n6_2.a((n6_2)this.first, this.flag, (String)this.second);
      }

   }
}
