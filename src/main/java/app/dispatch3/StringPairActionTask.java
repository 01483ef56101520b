/*
 * Runnable that passes its n6_2 target and two strings, in the order given, to n6_2.b when mode is
 * 0 and to n6_2.c for any other mode value.
 */
package app.dispatch3;

import com.inmobi.media.n6_2;

public final class StringPairActionTask implements Runnable {
   public final n6_2 target;
   public final String first;
   public final String second;
   public final int mode;

   public StringPairActionTask(n6_2 target, String first, String second, int mode) {
      this.mode = mode;
      this.target = target;
      this.first = first;
      this.second = second;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            n6_2.b(this.target, this.first, this.second);
            break;
         default:
            n6_2.c(this.target, this.first, this.second);
      }

   }
}
