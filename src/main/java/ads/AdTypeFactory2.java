/*
 * Shared factory, reached through instance, whose createInstance returns a new slot built from the
 * given type string, passing 5 to the base constructor.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdTypeFactory2 extends AdInstanceFactory2 {
   @NotNull
   public static final AdTypeFactory2 instance = new AdTypeFactory2();

   @Override
   public final AdInstance createInstance(String adInstanceType) {
      return new TopOnSlot(adInstanceType);
   }

   public AdTypeFactory2() {
      super(5);
   }
}
