// Stand-in for ML Kit barcode scanning's Barcode (its detector is native code that does not run here): a code found
// in an image.
package com.google.mlkit.vision.barcode.common;

public final class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
