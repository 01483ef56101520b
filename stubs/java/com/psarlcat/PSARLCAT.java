// Stand-in for the com.psarlcat request signer (not served by any registry; its signing is native): AI() keeps the
// application context, BE() signs a request by a real SHA-256 digest of its device info, nonce and timestamp.
package com.psarlcat;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PSARLCAT {
    private static Context appContext;

    private PSARLCAT() {
    }

    public static void AI(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Signature BE(Context context, String deviceInfo, String nonce, String timestamp) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String signed = deviceInfo + "\n" + nonce + "\n" + timestamp;
            byte[] hash = digest.digest(signed.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) hex.append(String.format("%02x", b));
            return new Signature(hex.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request's signature; b is its text. */
    public static final class Signature {
        public final String b;

        Signature(String b) {
            this.b = b;
        }
    }
}
