/*
 * Sets found and forwards each barcode's raw value, which may be null, to onResult; an empty list
 * changes nothing.
 */
package share

import com.google.mlkit.vision.barcode.common.Barcode
import kotlin.jvm.internal.Ref

class BarcodeResultCallback(
    val found: Ref.BooleanRef,
    val onResult: ((String?) -> Unit)?
) : ((List<Barcode>) -> Unit) {
    override fun invoke(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            found.element = true
            onResult?.invoke(barcode.rawValue)
        }
    }
}
