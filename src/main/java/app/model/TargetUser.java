/*
 * Wraps the id of a target user, serialized under target_user_id. Equality and hashing use that id
 * alone.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class TargetUser {
    @SerializedName("target_user_id")
    private long targetUserId;

    public TargetUser(long targetUserId) {
        super();
        this.targetUserId = targetUserId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TargetUser)) {
            return false;
        } else {
            TargetUser other = (TargetUser) obj;
            return this.targetUserId == other.targetUserId;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones, so equal ids always give equal
        // hashes.
        return Long.hashCode(this.targetUserId);
    }

    @Override
    @NotNull
    public final String toString() {
        // The text is a StringDecoder prefix, then the id, then a closing parenthesis.
        return StringDecoder.decode("", "") + this.targetUserId + ")";
    }
}
