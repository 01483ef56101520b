/*
 * User id with a state and a type code, serialized under user_id, state and type. Instances are
 * equal by value over all three.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;

public final class UserState {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("state")
    private int state;
    @SerializedName("type")
    private int type;

    /**
     * Arguments come in the order state, type, userId, which differs from the field order, so the
     * id must be passed last.
     */
    public UserState(int state, int type, long userId) {
        super();
        this.userId = userId;
        this.state = state;
        this.type = type;
    }

    @Override
    public final int hashCode() {
        // Folds userId, then state, then type with multiplier 31: userId 1, state 2 and type 3
        // give (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.type) + ((Long.hashCode(this.userId) * 31 + Integer.hashCode(this.state)) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder()
                .append(StringDecoder.decode("", "")).append(this.userId)
                .append(StringDecoder.decode("", "")).append(this.state)
                .append(StringDecoder.decode("", "")).append(this.type).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UserState)) {
            return false;
        } else {
            UserState userState = (UserState) obj;
            // All three fields must match, the same fields hashCode uses.
            return this.userId == userState.userId && this.state == userState.state && this.type == userState.type;
        }
    }
}
