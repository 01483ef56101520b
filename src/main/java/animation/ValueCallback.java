package animation;

import androidx.annotation.Nullable;

import composition.LottieValue;

public class ValueCallback<T> {
    public final FrameInfo<T> keyframe = new FrameInfo<>();

    @Nullable
    public T value = null;

    public ValueCallback() {
    }

    /**
     * Creates a callback that returns the given value for all frames.
     */
    public ValueCallback(@Nullable LottieValue value) {
        this.value = (T) value;
    }

    /**
     * Override this method to respond to the frame changing.
     * <p>
     * The default implementation returns the value set in the constructor,
     * or null if it is not set.
     */
    @Nullable
    public T getValue(FrameInfo<T> frameInfo) {
        return value;
    }

    // Fills the shared frame info and asks getValue for the value of this frame.
    @Nullable
    public final T getValueInternal(float startFrame,
                                    float endFrame,
                                    T startValue,
                                    T endValue,
                                    float linearKeyframeProgress,
                                    float interpolatedKeyframeProgress,
                                    float overallProgress) {
        keyframe.startFrame = startFrame;
        keyframe.endFrame = endFrame;
        keyframe.startValue = startValue;
        keyframe.endValue = endValue;
        keyframe.linearKeyframeProgress = linearKeyframeProgress;
        keyframe.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        keyframe.overallProgress = overallProgress;

        return getValue(keyframe);
    }
}
