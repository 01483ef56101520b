package app.ordering;

import typing.TypeTokens;
import data.Model;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a type token for {@link Model}.
 */
public final class TypeHolder {
  @NotNull public static final TypeTokens.TypeToken<Model> typeToken =
      new TypeTokens.TypeToken<Model>() {
      };
}
