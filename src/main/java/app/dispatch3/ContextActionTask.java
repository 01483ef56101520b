/*
 * Runnable that hands its stored Context to ie_2.b when mode is 0 and to ConfigManager.a for any
 * other mode; the task keeps the Context reference as long as it is held.
 */
package app.dispatch3;

import android.content.Context;

import com.inmobi.media.ie_2;
import com.vungle.ads.internal.ConfigManager;

public final class ContextActionTask implements Runnable {
   public final Context context;
   public final int mode;

   public ContextActionTask(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            ie_2.b(this.context);
            break;
         default:
            ConfigManager.a(this.context);
      }

   }
}
