package model;

/**
 * A failure code with its message, handed to AdListenerBase.
 */
public final class AdError2 {
    public final int code;
    public final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
