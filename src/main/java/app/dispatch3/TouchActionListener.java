/*
 * Touch listener that forwards each event and its view, with the stored y3_2 target, to y3_2.a for
 * mode 0 or y3_2.c otherwise, and returns that result, so true marks the event as consumed.
 */
package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.y3_2;

public final class TouchActionListener implements View.OnTouchListener {
   public final y3_2 target;
   public final int mode;

   public TouchActionListener(y3_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public boolean onTouch(View sender, MotionEvent event) {
      boolean handled = false;

      switch(this.mode) {
         case 0:
            handled = y3_2.a(this.target, sender, event);
            break;
         default:
            handled = y3_2.c(this.target, sender, event);
      }

      return handled;
   }
}
