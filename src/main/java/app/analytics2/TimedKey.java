/*
 * Map key pairing an NtpPacket with a sequence number. Equality and hashing use only those two
 * fields, so the items list can change without affecting lookups.
 */
package app.analytics2;

import java.util.List;

public final class TimedKey {
    public final long sequence;
    public final NtpPacket owner;
    public List items = null;

    public TimedKey(NtpPacket owner, long sequence) {
        this.sequence = sequence;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final TimedKey timedKey = (TimedKey) o;
        // owner must be non-null, or equals and hashCode throw NullPointerException.
        return sequence == timedKey.sequence && owner.equals(timedKey.owner);
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of sequence feed the hash.
        int result = (int) sequence;
        result = 31 * result + owner.hashCode();
        return result;
    }
}
