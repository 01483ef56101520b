/*
 * Runnable that holds a q9_2 target and an AdMetaInfo and, when run, passes both to q9_2.y for
 * mode 0 or to q9_2.B for any other mode; every field is final.
 */
package app.dispatch3;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q9_2;

public final class AdMetaActionTask implements Runnable {
   public final q9_2 target;
   public final AdMetaInfo metaInfo;
   public final int mode;

   public AdMetaActionTask(q9_2 target, AdMetaInfo metaInfo, int mode) {
      this.mode = mode;
      this.target = target;
      this.metaInfo = metaInfo;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            q9_2.y(this.target, this.metaInfo);
            break;
         default:
            q9_2.B(this.target, this.metaInfo);
      }

   }
}
