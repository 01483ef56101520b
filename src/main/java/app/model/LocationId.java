/*
 * Wraps a location id that Gson serializes under the key id. Equality and hashing use that id
 * alone.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class LocationId {
    @SerializedName("id")
    private long locationId;

    public LocationId(long locationId) {
        super();
        this.locationId = locationId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LocationId)) {
            return false;
        } else {
            LocationId other = (LocationId) obj;
            return this.locationId == other.locationId;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones, so id 5 hashes to 5 and equal ids
        // always share a hash.
        return Long.hashCode(this.locationId);
    }

    @Override
    @NotNull
    public final String toString() {
        // The text is a StringDecoder prefix, then the id, then a closing parenthesis.
        return StringDecoder.decode("", "") + this.locationId + ")";
    }
}
