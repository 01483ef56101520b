/*
 * Groups the keyframe animations that make up one transform (anchor point, position, scale,
 * rotation, opacity and two optional opacities) built from an AnimatableTransform, and turns their
 * current values into one reused Matrix. The constructor creates every animation, and
 * addAnimationsToLayer and addListener then register that same set with a BaseLayer or a listener,
 * skipping the optional opacities when they are absent. getMatrix and getMatrixAtProgress both
 * reset and refill the single matrix field, so each call overwrites what the previous call
 * returned. setValueCallback routes a property key to the matching animation.
 */
package com.kwai.network.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class TransformKeyframeAnimation {
   public final BaseKeyframeAnimation<PointF, PointF> anchorPoint;
   public final BaseKeyframeAnimation<?, PointF> position;
   /**
    * Null when the transform has no start opacity; every use below checks for null first.
    */
   @Nullable
   public final BaseKeyframeAnimation<?, Float> startOpacity;
   public final BaseKeyframeAnimation<Float, Float> rotation;
   public final BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
   /**
    * One Matrix shared by both matrix getters; a caller holding a returned reference sees it
    * change on the next call to either getter.
    */
   public final Matrix matrix;
   @Nullable
   public final BaseKeyframeAnimation<?, Float> endOpacity;
   public final BaseKeyframeAnimation<Integer, Integer> opacity;

   /**
    * Adds the five required animations in a fixed order, then each optional opacity only if it was
    * created.
    */
   public void addAnimationsToLayer(BaseLayer layer) {
      layer.animations.add(this.anchorPoint);
      layer.animations.add(this.position);
      layer.animations.add(this.scale);
      layer.animations.add(this.rotation);
      layer.animations.add(this.opacity);
      if (this.startOpacity != null) {
         layer.animations.add(this.startOpacity);
      }

      if (this.endOpacity != null) {
         layer.animations.add(this.endOpacity);
      }

   }

   public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
      this.anchorPoint.listeners.add(listener);
      this.position.listeners.add(listener);
      this.scale.listeners.add(listener);
      this.rotation.listeners.add(listener);
      this.opacity.listeners.add(listener);
      if (this.startOpacity != null) {
         this.startOpacity.listeners.add(listener);
      }

      if (this.endOpacity != null) {
         this.endOpacity.listeners.add(listener);
      }

   }

   /**
    * Because every step pre-concatenates, a point goes through the steps in reverse: minus the
    * anchor, then scale, then rotate, then plus the position. For anchor (10,10) and position
    * (50,50) with no scale or rotation, the point (10,10) maps to (0,0) and then to (50,50). Steps
    * holding identity values are skipped, which leaves the result the same.
    */
   public Matrix getMatrix() {
      this.matrix.reset();
      PointF position = (PointF)this.position.getValue();
      if (position.x != 0.0F || position.y != 0.0F) {
         this.matrix.preTranslate(position.x, position.y);
      }

      float r = (Float)this.rotation.getValue();
      if (r != 0.0F) {
         this.matrix.preRotate(r);
      }

      ScaleXY scaleXY = (ScaleXY)this.scale.getValue();
      if (scaleXY.scaleX != 1.0F || scaleXY.scaleY != 1.0F) {
         this.matrix.preScale(scaleXY.scaleX, scaleXY.scaleY);
      }

      PointF anchorPoint = (PointF)this.anchorPoint.getValue();
      if (anchorPoint.x != 0.0F || anchorPoint.y != 0.0F) {
         this.matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }

      return this.matrix;
   }

   /**
    * Blends from the identity at progress 0 to the full transform at 1: translation is scaled
    * linearly, scale is raised to the power of the progress (scale 4 at 0.5 gives 2), and rotation
    * is r times progress around the anchor point instead of using an anchor translation.
    */
   public Matrix getMatrixAtProgress(float yProgress) {
      PointF pt = (PointF)this.position.getValue();
              PointF ytPt = (PointF)this.anchorPoint.getValue();
              ScaleXY scaleXY = (ScaleXY)this.scale.getValue();
              float r = (Float)this.rotation.getValue();
              this.matrix.reset();
              this.matrix.preTranslate(pt.x * yProgress, pt.y * yProgress);
              this.matrix.preScale((float)Math.pow((double)scaleXY.scaleX, (double)yProgress), (float)Math.pow((double)scaleXY.scaleY, (double)yProgress));
              this.matrix.preRotate(r * yProgress, ytPt.x, ytPt.y);
              return this.matrix;
   }

   /**
    * Each required animation is created once here; the two optional ones stay null when the
    * transform returns null for them.
    */
   public TransformKeyframeAnimation(AnimatableTransform transform) {
      this.matrix = new Matrix();
      this.anchorPoint = transform.getAnchorPoint().createAnimation();
      this.position = transform.getPosition().createAnimation();
      this.scale = transform.getScale().createAnimation();
      this.rotation = transform.getRotation().createAnimation();
      this.opacity = transform.getOpacity().createAnimation();
      if (transform.getStartOpacity() != null) {
         this.startOpacity = transform.getStartOpacity().createAnimation();
      } else {
         this.startOpacity = null;
      }

      if (transform.getEndOpacity() != null) {
         this.endOpacity = transform.getEndOpacity().createAnimation();
      } else {
         this.endOpacity = null;
      }

   }

   /**
    * Compares the property by reference against the LottieProperty keys and returns true only when
    * a matching non-null animation received the callback. Unknown keys, or a missing start or end
    * opacity, return false. A null callback is passed through unchanged.
    */
   public <T> boolean setValueCallback(T property, @Nullable final LottieValueCallback<T> callback) {
      final BaseKeyframeAnimation animation;
      if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
         animation = this.anchorPoint;
      } else if (property == LottieProperty.TRANSFORM_POSITION) {
         animation = this.position;
      } else if (property == LottieProperty.TRANSFORM_SCALE) {
         animation = this.scale;
      } else if (property == LottieProperty.TRANSFORM_ROTATION) {
         animation = this.rotation;
      } else if (property == LottieProperty.TRANSFORM_OPACITY) {
         animation = this.opacity;
      } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
         if (this.startOpacity != null) {
            this.startOpacity.setValueCallback((LottieValueCallback)callback);
            return true;
         }

         return false;
      } else {
         if (property != LottieProperty.TRANSFORM_END_OPACITY) {
            return false;
         }

         animation = this.endOpacity;
         if (animation == null) {
            return false;
         }
      }

      animation.setValueCallback((LottieValueCallback)callback);
      return true;
   }
}
