/*
 * Wraps a user id, serialized under user_id. Equality and hashing use that id alone.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class UserId {
    @SerializedName("user_id")
    private long userId;

    public UserId(long userId) {
        super();
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UserId)) {
            return false;
        } else {
            UserId other = (UserId) obj;
            return this.userId == other.userId;
        }
    }

    @Override
    public final int hashCode() {
        // Equal ids give equal hashes: for example, id 7 hashes to 7.
        return Long.hashCode(this.userId);
    }

    @Override
    @NotNull
    public final String toString() {
        // The text is a StringDecoder prefix, then the id, then a closing parenthesis.
        return StringDecoder.decode("", "") + this.userId + ")";
    }
}
