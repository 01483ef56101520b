/*
 * Holds a single shared c0_2 marker labelled NO_OWNER, created once when the class loads.
 */
package concurrent.semaphore;

import md.c0_2;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreOwners {
	public static final @NotNull c0_2 noOwner = new c0_2("NO_OWNER");
}
