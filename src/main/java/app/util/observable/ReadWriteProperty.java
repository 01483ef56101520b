/*
 * Adds writing to ReadOnlyProperty, using the same thisRef and property pair as getValue.
 */
package app.util.observable;

import org.jetbrains.annotations.NotNull;

import ua.k_2;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {

	@Override
	V getValue(T thisRef, @NotNull k_2<?> property);

	/**
	 * Stores value for thisRef; it takes the same arguments as getValue plus the new value.
	 */
	void setValue(T thisRef, @NotNull k_2<?> property, V value);
}
