package com.syrevel.familyf.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value to the listener; exceptions thrown by the listener are printed and swallowed
 */
class SafeCollector6<T>(
    private val listener: (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            listener(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
