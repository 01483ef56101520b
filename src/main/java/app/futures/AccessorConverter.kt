/*
 * Collects unrelated helpers behind two shared stateless instances: a neighbor provider that maps
 * a parameter to the originals of the parameters it overrides, and a JSON parser that reads two
 * numbers as a percentage scale. The companion bridges a PendingResult into a future by
 * registering one completion callback that settles the future with the value, the failure or a
 * cancel, then clears the completer's fields once that succeeds. It also builds not-null error
 * messages from a numeric code and derives property names from accessor-style names by prefix
 * checks and decapitalizing.
 */
package app.futures

import androidx.concurrent.futures.f_2
import androidx.concurrent.futures.h_2
import androidx.datastore.preferences.protobuf.v0_2
import animation.ScaleValue
import app.callback.CallbackAdapter
import deferred.PendingResult
import descriptors.OverridableParameter
import graph.GraphWalk
import iterables.CollectionSizes
import json.JsonFormatException
import json.JsonStreamReader
import names.SimpleName
import shape.JsonValueParser
import textcase.AsciiCase
import java.util.concurrent.CancellationException

class AccessorConverter : GraphWalk.NeighborProvider, JsonValueParser {


    companion object {

        /**
         * The class holds no state of its own, so both instances behave alike.
         */
        @JvmField
        val PRIMARY = AccessorConverter()

        @JvmField
        val SECONDARY = AccessorConverter()

        /**
         * Returns the future at once; it is settled later from the callback, or immediately with
         * the exception if registering the callback throws.
         */
        @JvmStatic
        fun asListenableFuture(deferred: PendingResult): h_2<Any> {
            val completer = f_2<Any>()
            val future = h_2(completer)
            // The callback reads the future back through this field rather than capturing it.
            completer.b = future
            completer.a = CallbackAdapter::class.java
            try {
                // A null throwable means success, so the value is read from the deferred only in
                // that case.
                deferred.onCompletion { throwable: Throwable? ->
                    if (throwable != null) {
                        // Cancellation is passed on as a cancel of the future, not as an
                        // exception.
                        if (throwable is CancellationException) {
                            completer.d = true
                            val pending = completer.b
                            // Fields are cleared only when this call reports success; if the field
                            // is already null or the call returns false, the callback just
                            // returns.
                            if (pending == null || !pending.u.cancel(true)) return@onCompletion
                            completer.a = null
                            completer.b = null
                            completer.c = null
                            return@onCompletion
                        }
                        completer.d = true
                        val pendingFailed = completer.b
                        if (pendingFailed == null || !pendingFailed.u.setException(throwable)) return@onCompletion
                        completer.a = null
                        completer.b = null
                        completer.c = null
                        return@onCompletion
                    }
                    val result = deferred.completedValue()
                    completer.d = true
                    val pendingDone = completer.b
                    if (pendingDone == null || !pendingDone.u.set(result)) return@onCompletion
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
                // Runs after onCompletion returns, so it overwrites whatever the callback left in
                // this field.
                completer.a = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                // A failure while registering fails the future directly, bypassing the completer.
                future.u.setException(e)
            }
            return future
        }

        @JvmStatic
        fun throwArgumentError(i: Int): Nothing {
            // The size matches the placeholders in the chosen format: two for the return message,
            // three for the argument message.
            var objArr = arrayOfNulls<Any>( if (i==7||i==10) 2 else 3 )
            when (i) {
                1, 3, 18, 20 -> objArr[0] = "supertype"
                4 -> objArr[0] = "typeCheckingProcedureCallbacks"
                5, 8, 23 -> objArr[0] = "parameter"
                6, 9 -> objArr[0] = "argument"
                7, 10 -> objArr[0] =
                    "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
                11 -> objArr[0] = "type1"
                12 -> objArr[0] = "type2"
                13 -> objArr[0] = "typeParameter"
                14 -> objArr[0] = "typeArgument"
                15 -> objArr[0] = "typeParameterVariance"
                16 -> objArr[0] = "typeArgumentVariance"
                21 -> objArr[0] = "subtypeArgumentProjection"
                22 -> objArr[0] = "supertypeArgumentProjection"
                else -> objArr[0] = "subtype"
            }
            // For 7 and 10 this slot holds the method name, since that message puts the class
            // first, giving TypeCheckingProcedure.getOutType for 7.
            when (i) {
                7 -> objArr[1] =
                    "getOutType"
                10 -> objArr[1] =
                    "getInType"
                else -> objArr[1] =
                    "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
            }
            // Unlisted codes such as 0, 2 or 24 fall to findCorrespondingSupertype; 7 and 10 leave
            // the slot unset because their array has only two entries.
            when (i) {
                5, 6 -> objArr[2] =
                    "getOutType"
                7, 10 -> {}
                8, 9 -> objArr[2] =
                    "getInType"
                11, 12 -> objArr[2] =
                    "equalTypes"
                13, 14, 15, 16 -> objArr[2] =
                    "getEffectiveProjectionKind"
                17, 18 -> objArr[2] =
                    "isSubtypeOf"
                19, 20 -> objArr[2] =
                    "checkSubtypeForTheSameConstructor"
                21, 22, 23 -> objArr[2] =
                    "capture"
                else -> objArr[2] = "findCorrespondingSupertype"
            }
            val format =
                String.format(
                    if (i == 7 || i == 10) "@NotNull method %s.%s must not return null" else "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    *objArr
                )
            throw if (i != 7 && i != 10) IllegalArgumentException(format) else IllegalStateException(
                format
            )
        }

        /**
         * Returns null for special names, names not starting with prefix, names equal to the
         * prefix, or names whose character after the prefix is a lowercase ASCII letter, so
         * "isolate" with prefix "is" is rejected.
         */
        @JvmStatic
        fun toPropertyName(
            name: SimpleName,
            prefix: String,
            newPrefix: String?,
            flags: Int
        ): SimpleName? {
            // bit 4 turns on decapitalizing, bit 8 drops the new prefix
            val decapitalize = flags and 4 != 0
            val replacement = if (flags and 8 != 0) null else newPrefix
            if (name.special) {
                return null
            }
            val methodName = name.asString()
            if (!methodName.startsWith(prefix, false) || methodName.length == prefix.length ||(methodName[prefix.length] in 'a'..'z')) {
                return null
            }
            // With no replacement and no decapitalizing, the else branch returns the input name
            // unchanged, prefix included.
            if (replacement != null) {
                val sb = v0_2.d(replacement)
                val substring = methodName.removePrefix(prefix)
                return SimpleName.identifier(sb.append(substring).toString())
            } else if (!decapitalize) return name
            var substring = methodName.removePrefix(prefix)
            if (substring.isNotEmpty() && AsciiCase.isUpperCaseAt(0, substring)) {
                // Example: getURLValue with prefix get leaves URLValue; the first non-capital is
                // at index 4, so end is 3, "URL" is lowered and "Value" kept, giving urlValue; an
                // all-capital rest such as URL becomes url.
                if (substring.length != 1 && AsciiCase.isUpperCaseAt(
                        1,
                        substring
                    )
                ) {
                    // lower the leading run of capitals, keeping the last one when more text follows
                    val iterator = IntRange(0, substring.length - 1).iterator()
                    var index: Int? = null
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (!AsciiCase.isUpperCaseAt(next, substring)) {
                            index = next
                            break
                        }
                    }
                    substring = if (index != null) {
                        val end = index - 1
                        val lower = AsciiCase.toLowerCase(substring.substring(0, end))
                        val substring2 = substring.substring(end)
                        lower + substring2
                    } else {
                        AsciiCase.toLowerCase(substring)
                    }
                } else if (substring.isNotEmpty() && substring[0] in 'A'..'Z') {
                    substring = Character.toLowerCase(substring[0]).toString() + substring.substring(1)
                }
            }
            if (!SimpleName.isValidIdentifier(substring)) {
                return null
            }
            return SimpleName.identifier(substring)
        }
    }
    /**
     * Casts without checking, so a value that is not an OverridableParameter throws
     * ClassCastException; each overridden parameter is replaced by its original(), keeping their
     * order.
     */
    override fun neighborsOf(value: Any?): Iterable<Any> {
        val parameter = value as OverridableParameter
        val overridden = parameter.overridden() as Iterable<OverridableParameter>
        val collectionSizeOrDefault = CollectionSizes.sizeOrDefault(overridden, 10)
        val arrayList = ArrayList<Any>(collectionSizeOrDefault)
        for (item in overridden) {
            arrayList.add(item.original())
        }
        return arrayList
    }

    /**
     * Accepts either an array or bare values; when peek() returns 1 the values are read inside
     * beginArray and endArray.
     */
    @Throws(JsonFormatException::class)
    override fun parse(reader: JsonStreamReader, f: Float): Any {

        val s = reader.peek() == 1
        if (s)reader.beginArray();

        val x = reader.nextDouble().toFloat();
        val y = reader.nextDouble().toFloat();

        while(reader.hasNext())reader.skipValue();

        if (s) reader.endArray();


        // Both numbers are percentages scaled by f: 50 and 200 with f 2 give 1.0 and 4.0.
        return ScaleValue(x / 100.0f * f, y / 100.0f * f);
    }
}
