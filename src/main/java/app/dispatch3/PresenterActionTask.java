/*
 * Runnable whose two constructors fix the mode. The l5 constructor sets 0 and runs m2_2.a with its
 * text, flag and z1_2 value; the MRAIDPresenter constructor sets 1 and runs MRAIDPresenter.g with
 * the flag, width and height.
 */
package app.dispatch3;

import com.inmobi.media.l5;
import com.inmobi.media.m2_2;
import com.inmobi.media.z1_2;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class PresenterActionTask implements Runnable {
   public final Object target;
   public final String text;
   public final boolean flag;
   public final Object extra;
   public final int mode;

   public PresenterActionTask(l5 target, String text, boolean flag, z1_2 orientation) {
      this.mode = 0;
      this.target = target;
      this.text = text;
      this.flag = flag;
      this.extra = orientation;
   }

   /**
    * Width goes into text and height into the Object field extra, which run casts back to String.
    */
   public PresenterActionTask(MRAIDPresenter target, boolean flag, String width, String height) {
      this.mode = 1;
      this.target = target;
      this.flag = flag;
      this.text = width;
      this.extra = height;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            m2_2.a((l5)this.target, this.text, this.flag, (z1_2)this.extra);
            break;
         default:
            MRAIDPresenter.g((MRAIDPresenter)this.target, this.flag, this.text, (String)this.extra);
      }

   }
}
