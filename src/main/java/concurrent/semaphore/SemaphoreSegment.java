/*
 * One link in a z_2 chain. Each segment has exactly SemaphoreConfig.segmentSize slots in an atomic
 * array. g overwrites a slot with the shared cancelled marker and then calls the inherited h().
 */
package concurrent.semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import md.c0_2;
import md.z_2;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreSegment extends z_2<SemaphoreSegment> {
	// slots
	@NotNull
	public final AtomicReferenceArray slots;

	public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
		super(id, prev, pointers);
		// The array length matches f(), so any index the base class checks against f() is valid
		// here.
		this.slots = new AtomicReferenceArray<>(SemaphoreConfig.segmentSize);
	}

	@Override
	public final int f() {
		return SemaphoreConfig.segmentSize;
	}

	// Marks the slot as cancelled
	@Override
	public final void g(int index, @NotNull CoroutineContext context) {
		// The shared marker is used so that other code can spot a cancelled slot by comparing
		// against this constant.
		c0_2 v = SemaphoreConfig.cancelled;
		this.slots.set(index, v);
		h();
	}

	@Override
	public final @NotNull String toString() {
		return "SemaphoreSegment[id=" + v + ", hashCode=" + hashCode() + "]";
	}
}
