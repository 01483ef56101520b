package ads;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton factory. Each unit id gets a new PlacementInstance built with 2.
 */
public final class AdTypeFactory extends AdInstanceFactory2 {
    @NotNull
    public static final AdTypeFactory INSTANCE = new AdTypeFactory();
    /** The same instance under the name the TopOn custom reward adapter reads. */
    public static final AdTypeFactory instance = INSTANCE;

    public AdTypeFactory() {
        super(4);
    }

    @Override
    public final AdInstance createInstance(String unitId) {
        return new AdFormatSwitch(unitId, 2);
    }
}
