package config;

import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

public final class SettingsHolder {
  @NotNull public static final SettingsHolder instance =
      new SettingsHolder();
  @NotNull public static final String
      TAG = StringDecoder.decode("", "");

  public interface Listener {

    /**
     * Called with the new boolean state.
     *
     * @param set the new state.
     */
    void onChanged(boolean set);
  }
}
