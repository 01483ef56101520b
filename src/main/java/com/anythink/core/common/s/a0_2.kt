/*
 * Stateless helpers for JSON token names, linear rescaling, string concatenation and null checks;
 * each method works only from its arguments, apart from the key read in g.
 */
package com.anythink.core.common.s

import com.google.android.gms.internal.ads.zzfk
import com.inmobi.media.l5
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics

object a0_2 {
    @JvmStatic
    fun i(buffer: CharArray, start: Int, end: Int, out: StringBuilder) {
        // Copies the characters from start up to but not including end; start greater than end
        // throws IllegalArgumentException.
        out.append(String(Arrays.copyOfRange(buffer, start, end)))
    }

    @JvmStatic
    fun j(type: Int): String {
        // Maps token codes 1 to 10 to their names; any other code, including 0, yields the
        // four-letter text "null", not a null reference.
        return when (type) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    @JvmStatic
    fun a(value: Float, offset: Float, scale: Float, base: Float): Float {
        // Shifts, then scales, then offsets: value 5, offset 1, scale 2, base 3 gives (5 - 1) * 2
        // + 3 = 11.
        return (value - offset) * scale + base
    }

    @JvmStatic
    fun e(value: Any?, code: Int, tag: Int, status: Int) {
        throw NullPointerException()
    }

    @JvmStatic
    fun d(a: String, b: String?, c: String?, d: String?): String {
        return StringBuilder(a).append(b).append(c).append(d).toString()
    }

    @JvmStatic
    fun b(initialCapacity: Int, a: String?, b: String?, c: String?, d: String?): String {
        // initialCapacity only presizes the builder; null parts appear as "null" in the result.
        return StringBuilder(initialCapacity).append(a).append(b).append(c).append(d).toString()
    }

    @JvmStatic
    fun f(tag: String, code: Int, message: String?) {
        zzfk.zzf(message, StringBuilder(tag).append(code).toString())
    }

    @JvmStatic
    fun g(tag: String?, target: l5, suffix: String?) {
        val key = com.inmobi.ads.controllers.a_2.k()
        Intrinsics.checkNotNullExpressionValue(key, tag)
        target.b(key, suffix)
    }

    @JvmStatic
    fun c(prefix: String, value: Any?): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun h(key: String?, tag: String?, error: Exception, suffix: String?) {
        Intrinsics.checkNotNullExpressionValue(key, tag)
        Intrinsics.i(error.message, suffix)
    }
}
