/*
 * Describes one animation keyframe: a start and end value, the frame range they span, and the
 * interpolators that shape the change between them. The progress methods turn that frame range
 * into fractions of the owning composition's length and cache each result on its first call. A
 * keyframe built from a single value has no composition and no interpolators, so it reports itself
 * static and spans progress 0 to 1. Point keyframes may carry separate x and y interpolators, and
 * the float, int and control-point fields are public and filled in after construction.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import composition.LottieComposition;

public class Keyframe<T> {
    @Nullable
    public final LottieComposition composition;
    public final float startFrame;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;
    @Nullable
    public Float endFrame;
    /**
     * Float.MIN_VALUE marks a fraction not yet computed; it is the smallest positive float, not a
     * negative number, so a real result of 0 is still cached.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    // Default values kept until a real value is assigned.
    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;

    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    @Nullable
    public PointF pathCp1 = null;
    @Nullable
    public PointF pathCp2 = null;

    public Keyframe(LottieComposition composition,
                    @Nullable T startValue,
                    @Nullable T endValue,
                    @Nullable Interpolator interpolator,
                    float startFrame,
                    @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Point variant: the PointF values are stored through an unchecked cast to T, and distinct x
     * and y interpolators may be supplied alongside the shared one.
     */
    public Keyframe(LottieComposition composition,
                    @Nullable PointF startValue,
                    @Nullable PointF endValue,
                    @Nullable Interpolator interpolator,
                    @Nullable Interpolator xInterpolator,
                    @Nullable Interpolator yInterpolator,
                    float startFrame,
                    @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Takes only axis interpolators and leaves endFrame null, so getEndProgress returns 1 for such
     * a keyframe when it has a composition.
     */
    public Keyframe(LottieComposition composition,
                    @Nullable Object startValue,
                    @Nullable Object endValue,
                    @Nullable Interpolator xInterpolator,
                    @Nullable Interpolator yInterpolator,
                    float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    // Creates a static keyframe that holds a single value for all frames.
    public Keyframe(T value) {
        composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        // Float.MIN_VALUE to Float.MAX_VALUE covers any frame; because composition is null, the
        // progress methods return 0 and 1 without reading these frames.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * True exactly when no interpolator of any kind is set, which holds for every keyframe made by
     * the single-value constructor.
     */
    public final boolean isStaticKeyframe() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float keyframeDuration = endFrame - startFrame;
                float durationFrames = composition.endFrame - composition.startFrame;
                // End progress adds this keyframe's share of the composition length to its start
                // progress; for a composition spanning frames 0 to 60 and a keyframe from 30 to
                // 45, start is 30/60 = 0.5 and end is 0.5 + 15/60 = 0.75.
                endProgress = startProgress + (keyframeDuration / durationFrames);
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Frames are measured from the composition's start: in a composition spanning frames
            // 10 to 110, startFrame 10 gives 0 and frame 60 gives 0.5. If the composition's start
            // and end frames are equal, the float division gives an infinite or NaN result instead
            // of throwing.
            startProgress = (startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    @Override public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame +
                ", interpolator=" + interpolator + '}';
    }
}
