/*
 * Constants shared by the semaphore classes, fixed once at class load. The two integers come from
 * d0_2.b, called with kotlinx.coroutines setting names and the numbers shown. The four c0_2
 * markers are labelled slot states.
 */
package concurrent.semaphore;

import md.c0_2;
import md.d0_2;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreConfig {

	public static final int maxSpinCycles;
	public static final @NotNull c0_2 permit;
	public static final @NotNull c0_2 taken;
	public static final @NotNull c0_2 broken;
	public static final @NotNull c0_2 cancelled;
	public static final int segmentSize;

	static {
		maxSpinCycles = d0_2.b("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
		permit = new c0_2("PERMIT");
		taken = new c0_2("TAKEN");
		broken = new c0_2("BROKEN");
		cancelled = new c0_2("CANCELLED");
		// SemaphoreSegment uses this count both to size its slot array and as the result of f().
		segmentSize = d0_2.b("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
	}
}
