/*
 * Read side of a delegated property: gets the value for the owning object thisRef, with the
 * property passed as a k_2.
 */
package app.util.observable;

import org.jetbrains.annotations.NotNull;

import ua.k_2;

public interface ReadOnlyProperty<T, V> {
	V getValue(T thisRef, @NotNull k_2<?> property);
}
