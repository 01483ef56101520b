/*
 * Pairs a user id with a follow flag for Gson under the keys user_id and is_follow. Instances are
 * equal by value over both fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class FollowState {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("is_follow")
    private int isFollow;

    public FollowState(long userId, int isFollow) {
        super();
        this.userId = userId;
        this.isFollow = isFollow;
    }

    @Override
    @NotNull
    public final String toString() {
        // Joins each field after a label from StringDecoder and ends the text with a closing
        // parenthesis.
        return new StringBuilder()
                .append(StringDecoder.decode("", "")).append(this.userId)
                .append(StringDecoder.decode("", "")).append(this.isFollow).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FollowState)) {
            return false;
        } else {
            FollowState other = (FollowState) obj;
            // Equality needs both the user id and the flag to match, which agrees with hashCode,
            // so instances work as map keys.
            return this.userId == other.userId && this.isFollow == other.isFollow;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31: for userId 2 and isFollow 1 the hash is 2*31+1 = 63.
        return Integer.hashCode(this.isFollow) + Long.hashCode(this.userId) * 31;
    }
}
