/*
 * Runnable that passes its n6_2 target and string to n6_2.b for mode 0, n6_2.c for mode 1 and
 * n6_2.a for any other mode value, including negative ones.
 */
package app.dispatch3;

import com.inmobi.media.n6_2;

public final class StringActionTask implements Runnable {
   public final n6_2 target;
   public final String text;
   public final int mode;

   public StringActionTask(n6_2 target, String text, int mode) {
      this.mode = mode;
      this.target = target;
      this.text = text;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            n6_2.b(this.target, this.text);
            break;
         case 1:
            n6_2.c(this.target, this.text);
            break;
         default:
            n6_2.a(this.target, this.text);
      }

   }
}
