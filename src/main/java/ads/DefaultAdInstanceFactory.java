package ads;

import org.jetbrains.annotations.NotNull;

/**
 * Shared factory for format 3. Each new placement gets a PlacementAdInstance created with 1.
 */
public final class DefaultAdInstanceFactory extends AdInstanceFactory2 {
    @NotNull
    public static final DefaultAdInstanceFactory INSTANCE = new DefaultAdInstanceFactory();
    /** The same instance under the name the TopOn custom native adapter reads. */
    public static final DefaultAdInstanceFactory instance = INSTANCE;

    public DefaultAdInstanceFactory() {
        super(3);
    }

    @Override
    public final AdInstance createInstance(String str) {
        return new AdFormatSwitch(str, 1);
    }
}
