/*
 * Stateless helpers for styling spans, comparing names, reporting JSON and other exceptions, and
 * building strings; none keeps state between calls, so each can be called on its own.
 */
package com.anythink.core.common.g

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import com.bytedance.sdk.component.adexpress.dynamic.vG.so
import com.inmobi.media.g2_2
import com.inmobi.media.l5
import com.inmobi.media.ub_2
import com.inmobi.media.w5_2
import kotlin.jvm.internal.Intrinsics
import org.json.JSONException

object a0_2 {
    @JvmStatic
    fun c(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        // StyleSpan takes a typeface style such as bold and covers the characters from start up to
        // but not including end.
        builder.setSpan(StyleSpan(style), start, end, flags)
    }

    @JvmStatic
    fun e(value: Any?) {
        throw NullPointerException()
    }

    @JvmStatic
    fun h(source: so, name: String?): Boolean = TextUtils.equals(source.Wyp().icD(), name)

    @JvmStatic
    fun g(e: JSONException, report: w5_2) {
        report.a(g2_2(e))
    }

    @JvmStatic
    fun a(builder: StringBuilder, prefix: String?, suffix: Char): String {
        builder.append(prefix)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun b(builder: StringBuilder, a: String?, b: String?, copy: StringBuffer, copySource: String): StringBuilder {
        // Null a or b is appended as the text "null"; the passed builder keeps its content, while
        // the returned one starts from copySource.
        builder.append(a)
        builder.append(b)
        copy.append(builder.toString())
        return StringBuilder(copySource)
    }

    @JvmStatic
    fun f(
        value: String?,
        expression: String?,
        source: ub_2?,
        suffix: String?,
        target: l5,
        key: String?
    ) {
        Intrinsics.checkNotNullExpressionValue(value, expression)
        target.c(key, Intrinsics.i(source, suffix))
    }

    @JvmStatic
    fun d(e: Exception, report: w5_2) {
        report.a(g2_2(e))
    }
}
