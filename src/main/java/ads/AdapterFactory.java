/*
 * Shared factory: createInstance wraps each placement id in a new AdFormatSwitch with mode 0, and
 * the superclass is built with argument 2.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdapterFactory extends AdInstanceFactory2 {
    @NotNull
    public static final AdapterFactory instance = new AdapterFactory();

    public AdapterFactory() {
        super(2);
    }

    @Override // ads.AdInstanceFactory2
    public final AdInstance createInstance(String placementId) {
        return new AdFormatSwitch(placementId, 0);
    }
}
