/*
 * Draws a stroke whose color comes from an animation, with an optional color filter set through
 * value callbacks. The constructor converts the model's cap and join codes to Paint values before
 * the base stroke is built. It also registers the color animation with the layer and listens to
 * it. draw sets the paint's color and filter, then defers to the base class. A hidden stroke draws
 * nothing.
 */
package animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import render.PropertyKeys;
import render.ViewDataBindingBase;

import animation.ValueCallback;
import animation.transform.ColorAnimation;
import animation.transform.ColorFilterAnimation;
import animation.transform.ValueAnimation;

import shapes.StrokeModel;
import layers.BaseLayer;

public final class StrokeContent extends BaseStroke {
   public final boolean hidden;
   public final BaseLayer layer;
   public final ValueAnimation<Integer, Integer> colorAnimation;
   public final String name;
   @Nullable
   public ColorFilterAnimation colorFilterAnimation;

   public StrokeContent(ViewDataBindingBase bindingProvider, BaseLayer owner, StrokeModel modelFrom) {
      super(bindingProvider, owner, toCap(modelFrom.capType), toJoin(modelFrom.joinType),
            modelFrom.miterLimit, modelFrom.opacity, modelFrom.width, modelFrom.dashPattern, modelFrom.dashOffset);
      this.layer = owner;
      this.name = modelFrom.name;
      this.hidden = modelFrom.hidden;
      this.colorAnimation = modelFrom.color.createAnimation();
      this.colorAnimation.addListener(this);
      owner.addAnimation(this.colorAnimation);
   }

   // The model's type values start at 1; 0 stands for no value.
   private static Paint.Cap toCap(int cap) {
      // A zero code throws a NullPointerException instead of being mapped.
      if(cap == 0) {
         throw new NullPointerException();
      }
      // Code 1 gives BUTT and 2 gives ROUND. Any other non-zero code gives SQUARE; for example,
      // code 3 becomes case 2 and falls to the default.
      switch(cap - 1) {
      case 0:
         return Paint.Cap.BUTT;
      case 1:
         return Paint.Cap.ROUND;
      default:
         return Paint.Cap.SQUARE;
      }
   }

   private static Paint.Join toJoin(int join) {
      if(join == 0) {
         throw new NullPointerException();
      }
      // Codes 1, 2 and 3 give MITER, ROUND and BEVEL. Any other non-zero code returns null.
      switch(join - 1) {
      case 0:
         return Paint.Join.MITER;
      case 1:
         return Paint.Join.ROUND;
      case 2:
         return Paint.Join.BEVEL;
      default:
         return null;
      }
   }

   @Override
   public void addValueCallback(@Nullable ValueCallback valueCallback, Object idHint) {
      super.addValueCallback(valueCallback, idHint);
      // Keys are compared by identity, so only the PropertyKeys constants themselves match.
      if(idHint == PropertyKeys.COLOR) {
         this.colorAnimation.setValueCallback(valueCallback);
      } else if(idHint == PropertyKeys.COLOR_FILTER) {
         // Any earlier filter animation is removed from the layer before it is replaced or
         // cleared.
         if(this.colorFilterAnimation != null) {
            this.layer.removeAnimation(this.colorFilterAnimation);
         }

         // A null callback clears the filter animation, and draw then stops setting a filter on
         // the paint.
         if(valueCallback == null) {
            this.colorFilterAnimation = null;
         } else {
            this.colorFilterAnimation = new ColorFilterAnimation(valueCallback, (Object)null);
            this.colorFilterAnimation.addListener(this);
            this.layer.addAnimation(this.colorAnimation);
         }
      }

   }

   @Override
   public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
      if(!this.hidden) {
         ColorAnimation colorAnim = (ColorAnimation)this.colorAnimation;
         // The color is taken from blendColors over the animation's start and end values, not from
         // getValue.
         int color = colorAnim.blendColors(colorAnim.getStartValue(), colorAnim.getEndValue());
         this.paint.setColor(color);
         if(this.colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter)this.colorFilterAnimation.getValue());
         }

         super.draw(canvas, parentMatrix, parentAlpha);
      }
   }

   @Override
   public String getName() {
      return this.name;
   }
}
