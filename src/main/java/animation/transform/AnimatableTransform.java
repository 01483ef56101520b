/*
 * Holds the keyframe animations for a layer's anchor point, position, scale, rotation, skew, skew
 * angle and three opacities, and folds their current values into one reusable Matrix. The
 * constructor builds each animation from TransformData and leaves absent ones null.
 * addAnimationsToLayer and addListener then hook them into a layer and an update listener.
 * applyValueCallback can attach a callback to an existing animation, or create a fixed-value one
 * for a property the data lacked. getMatrix and getMatrixForRepeater both reset and return the
 * same matrix field, so each call overwrites the previous result.
 */
package animation.transform;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import animation.Keyframe;
import animation.ScaleXy;
import animation.ValueCallback;

import layer.BaseLayer;

import model.TransformData;

import property.PropertyKeys;

import java.util.Collections;

public final class AnimatableTransform {

  /**
   * Direction of the skew axis in degrees. It is read only in getMatrix when skew is non-null,
   * where a null skewAngle gives the same result as 0 degrees.
   */
  @Nullable public FloatKeyframeAnimation skewAngle;
  @Nullable public FloatKeyframeAnimation skew;
  @Nullable public BaseKeyframeAnimation<Float, Float> rotation;
  /**
   * Shared result buffer for getMatrix and getMatrixForRepeater; a caller keeping the returned
   * reference sees it change on the next call to either method.
   */
  public final Matrix matrix = new Matrix();
  @Nullable public BaseKeyframeAnimation<?, PointF> position;
  @Nullable public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
  @Nullable public BaseKeyframeAnimation<ScaleXy, ScaleXy> scale;
  @Nullable public BaseKeyframeAnimation<Integer, Integer> opacity;
  @Nullable public BaseKeyframeAnimation<?, Float> startOpacity;
  @Nullable public BaseKeyframeAnimation<?, Float> endOpacity;

  /**
   * Scratch matrices and a nine-entry value buffer for the skew step in getMatrix. Both the
   * constructor and applyValueCallback allocate them whenever they set skew, so getMatrix can use
   * them without its own null checks.
   */
  public Matrix skewMatrix1;
  public Matrix skewMatrix2;
  public Matrix skewMatrix3;
  public float[] matrixValues;

  public AnimatableTransform(TransformData transform) {
    // Absent properties stay null. The methods below skip null fields, except
    // addAnimationsToLayer, which passes them to the layer unchecked.
    anchorPoint = transform.anchorPoint == null ? null : transform.anchorPoint.createAnimation();
    position = transform.position == null ? null : transform.position.createAnimation();
    scale = transform.scale == null ? null : transform.scale.createAnimation();
    rotation = transform.rotation == null ? null : transform.rotation.createAnimation();
    if (transform.skew != null) {
      // The cast lets getMatrix read the skew through getFloatValue, so createAnimation must
      // return a FloatKeyframeAnimation here or construction fails.
      skew = (FloatKeyframeAnimation)transform.skew.createAnimation();
    } else {
      skew = null;
    }

    if (skew != null) {
      skewMatrix1 = new Matrix();
      skewMatrix2 = new Matrix();
      skewMatrix3 = new Matrix();
      matrixValues = new float[9];
    } else {
      skewMatrix1 = null;
      skewMatrix2 = null;
      skewMatrix3 = null;
      matrixValues = null;
    }

    skewAngle = transform.skewAngle == null ? null : (FloatKeyframeAnimation) transform.skewAngle.createAnimation();
    // Opacity has no else branch, so when it is absent the field keeps its default of null.
    if (transform.opacity != null) {
      opacity = transform.opacity.createAnimation();
    }
    if (transform.startOpacity != null) {
      startOpacity = transform.startOpacity.createAnimation();
    } else {
      startOpacity = null;
    }
    if (transform.endOpacity != null) {
      endOpacity = transform.endOpacity.createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Passes all nine fields to the layer in a fixed order, null ones included.
   */
  public void addAnimationsToLayer(BaseLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  /**
   * Gives each non-null animation the same listener so a change to any property reaches it.
   * Animations that applyValueCallback creates later do not get the listener unless this runs
   * again.
   */
  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * @return true if the ValueCallback was applied. False if it wasn't applicable.
   */
  @SuppressWarnings({"ConstantConditions"})
  public boolean applyValueCallback(@Nullable ValueCallback callback, Object property) {
    // Keys are matched by identity against the PropertyKeys constants. When a field is null, a
    // ValueKeyframeAnimation is built from the callback and a default (origin point, new ScaleXy,
    // 0 degrees, opacity 100), so a callback can drive a property the data never had. The X and Y
    // position keys apply only when position is a SplitPositionAnimation. Otherwise they match no
    // later branch and the method returns false.
    if (property == PropertyKeys.TRANSFORM_ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new ValueKeyframeAnimation<>(callback, new PointF());
      } else {
        anchorPoint.setValueCallback(callback);
      }
    } else if (property == PropertyKeys.TRANSFORM_POSITION) {
      if (position == null) {
        position = new ValueKeyframeAnimation<>(callback, new PointF());
      } else {
        position.setValueCallback(callback);
      }
    } else if (property == PropertyKeys.TRANSFORM_POSITION_X && position instanceof SplitPositionAnimation) {
      ((SplitPositionAnimation) position).xValueCallback = callback;
    } else if (property == PropertyKeys.TRANSFORM_POSITION_Y && position instanceof SplitPositionAnimation) {
      ((SplitPositionAnimation) position).yValueCallback = callback;
    } else if (property == PropertyKeys.TRANSFORM_SCALE) {
      if (scale == null) {
        scale = new ValueKeyframeAnimation<>(callback, new ScaleXy());
      } else {
        scale.setValueCallback(callback);
      }
    } else if (property == PropertyKeys.TRANSFORM_ROTATION) {
      if (rotation == null) {
        rotation = new ValueKeyframeAnimation<>(callback, 0f);
      } else {
        rotation.setValueCallback(callback);
      }
    } else if (property == PropertyKeys.TRANSFORM_OPACITY) {
      if (opacity == null) {
        opacity = new ValueKeyframeAnimation<>(callback, 100);
      } else {
        opacity.setValueCallback(callback);
      }
    } else if (property == PropertyKeys.TRANSFORM_START_OPACITY) {
      if (startOpacity == null) {
        startOpacity = new ValueKeyframeAnimation<>(callback, 100f);
      } else {
        startOpacity.setValueCallback(callback);
      }
    } else if (property == PropertyKeys.TRANSFORM_END_OPACITY) {
      if (endOpacity == null) {
        endOpacity = new ValueKeyframeAnimation<>(callback, 100f);
      } else {
        endOpacity.setValueCallback(callback);
      }
    } else if (property == PropertyKeys.TRANSFORM_SKEW) {
      if (skew == null) {
        // A single keyframe at 0 degrees serves as the base animation. The skew scratch buffers
        // are allocated with it because getMatrix needs them whenever skew is non-null. Unlike the
        // other branches, setValueCallback runs on the new animation too.
        skew = new FloatKeyframeAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<Float>(0f)));
        skewMatrix1 = new Matrix();
        skewMatrix2 = new Matrix();
        skewMatrix3 = new Matrix();
        matrixValues = new float[9];
      }
      skew.setValueCallback(callback);
    } else if (property == PropertyKeys.TRANSFORM_SKEW_ANGLE) {
      if (skewAngle == null) {
        skewAngle = new FloatKeyframeAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<Float>(0f)));
      }
      skewAngle.setValueCallback(callback);
    } else {
      // Unmatched keys leave every field unchanged.
      return false;
    }
    return true;
  }

  /**
   * Builds the transform with pre-multiplications, so the last step applies first to a point:
   * offset by the negative anchor, then scale, skew, rotation, and finally translation to
   * position. Zero offsets, zero rotation and unit scale are skipped because they would leave the
   * matrix unchanged.
   */
  public Matrix getMatrix() {
    matrix.reset();

    if (position != null) {
      PointF position = this.position.getValue();
      if (position != null && (position.x != 0f || position.y != 0f)) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    if (rotation != null) {
      float rotation;
      // A ValueKeyframeAnimation from applyValueCallback is read with getValue. Any other rotation
      // is cast to FloatKeyframeAnimation and read with getFloatValue.
      if (this.rotation instanceof ValueKeyframeAnimation) {
          rotation = this.rotation.getValue();
      } else {
          rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
      }
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }

    // Rotate into the skew axis, shear, then rotate back.
    if (skew != null) {
      // angle and angle2 are the cosine and sine of (90 minus skewAngle) degrees. With skewAngle 0
      // or absent they are 0 and 1; at 90 degrees they are 1 and 0.
      float angle = skewAngle == null ? 0f : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
      float angle2 = skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
      // The shear factor; a skew of 45 degrees gives 1.
      float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

      // Clearing all nine entries before each setValues keeps values from the previous matrix out
      // of the next one.
      for (int i = 0; i < 9; i++) {
        matrixValues[i] = 0;
      }
      matrixValues[0] = angle;
      matrixValues[1] = angle2;
      matrixValues[3] = -angle2;
      matrixValues[4] = angle;
      matrixValues[8] = 1f;
      skewMatrix1.setValues(matrixValues);

      for (int i = 0; i < 9; i++) {
        matrixValues[i] = 0;
      }
      matrixValues[0] = 1f;
      // Android's row-major index 3 is the y-skew entry, so this shears y by tan times x.
      matrixValues[3] = tan;
      matrixValues[4] = 1f;
      matrixValues[8] = 1f;
      skewMatrix2.setValues(matrixValues);

      for (int i = 0; i < 9; i++) {
        matrixValues[i] = 0;
      }
      // The sine signs are swapped relative to skewMatrix1, giving the opposite rotation, which
      // rotates back out of the skew axis.
      matrixValues[0] = angle;
      matrixValues[1] = -angle2;
      matrixValues[3] = angle2;
      matrixValues[4] = angle;
      matrixValues[8] = 1f;
      skewMatrix3.setValues(matrixValues);

      // The result is skewMatrix3 × skewMatrix2 × skewMatrix1: a point is rotated into the axis,
      // sheared, then rotated back. The product is then pre-multiplied into matrix after the
      // rotation step.
      skewMatrix2.preConcat(skewMatrix1);
      skewMatrix3.preConcat(skewMatrix2);
      matrix.preConcat(skewMatrix3);
    }

    if (scale != null) {
      ScaleXy scaleTransform = scale.getValue();
      if (scaleTransform.scaleX != 1f || scaleTransform.scaleY != 1f) {
        matrix.preScale(scaleTransform.scaleX, scaleTransform.scaleY);
      }
    }

    if (anchorPoint != null) {
      PointF anchor = anchorPoint.getValue();
      if (anchor.x != 0f || anchor.y != 0f) {
        matrix.preTranslate(-anchor.x, -anchor.y);
      }
    }

    return matrix;
  }

  /**
   * Builds the transform for one repeater copy at the given amount. Position is multiplied by
   * amount, scale is raised to the power amount, and rotation is multiplied by amount around the
   * anchor point. For example, amount 2 with scale 1.5 and rotation 10 gives scale 2.25 and 20
   * degrees. Skew and the anchor offset are not applied here.
   */
  public Matrix getMatrixForRepeater(float amount) {
    PointF position = this.position == null ? null : this.position.getValue();
    ScaleXy scale = this.scale == null ? null : this.scale.getValue();
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(position.x * amount, position.y * amount);
    }
    if (scale != null) {
      double scaleX = scale.scaleX;
      double scaleY = scale.scaleY;
      matrix.preScale((float) Math.pow(scaleX, amount), (float) Math.pow(scaleY, amount));
    }
    if (rotation != null) {
      // Rotation is read with getValue here rather than getFloatValue. The anchor point is used
      // only as the pivot, so it has no effect when rotation is null.
      float rotation = this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
      matrix.preRotate(rotation * amount,
          anchorPoint == null ? 0f : anchorPoint.x,
          anchorPoint == null ? 0f : anchorPoint.y);
    }
    return matrix;
  }

}
