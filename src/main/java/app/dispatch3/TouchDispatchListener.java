/*
 * Touch listener with no target: it hands the view and event to f8_2.a for mode 0 or to ub_2$j.a
 * otherwise, and returns their result as the consumed flag.
 */
package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.f8_2;
import com.inmobi.media.ub_2$j;

public final class TouchDispatchListener implements View.OnTouchListener {
   public final int mode;

   public TouchDispatchListener(int mode) {
      this.mode = mode;
   }

   public boolean onTouch(View sender, MotionEvent event) {
      boolean handled = false;

      switch(this.mode) {
         case 0:
            handled = f8_2.a(sender, event);
            break;
         default:
            handled = ub_2$j.a(sender, event);
      }

      return handled;
   }
}
