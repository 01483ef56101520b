package registry;

import storage.DevicePreferences;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a shared storage instance.
 */
public final class SharedDefaults {

  /**
   * The shared storage.
   *
   * @see DevicePreferences
   */
  @NotNull
  public static final DevicePreferences defaultInstance =
      new DevicePreferences();
}
