/*
 * Animator update listener that, on each frame, forwards its stored layout params, view and the
 * running ValueAnimator to a static handler chosen by mode: t0_2.b for 0, p8_2.a for 1, and p8_2.a
 * with FrameLayout params otherwise.
 */
package app.dispatch3;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.media.s8_2;
import com.kwai.network.animation.p8_2;

public final class AnimatorUpdateTask implements ValueAnimator.AnimatorUpdateListener {
   public final ViewGroup.LayoutParams params;
   public final View view;
   public final int mode;

   public AnimatorUpdateTask(int mode, View view, ViewGroup.LayoutParams params) {
      this.mode = mode;
      this.params = params;
      this.view = view;
   }

   public void onAnimationUpdate(ValueAnimator animation) {
      switch(this.mode) {
         case 0:
            // Mode 0 needs params to be an s8_2.a_2 and the default branch a
            // FrameLayout.LayoutParams; any other type makes the cast throw ClassCastException on
            // the first update.
            com.inmobi.media.t0_2.b((s8_2.a_2)this.params, this.view, animation);
            break;
         case 1:
            p8_2.a(this.params, this.view, animation);
            break;
         default:
            p8_2.a((FrameLayout.LayoutParams)this.params, this.view, animation);
      }

   }
}
