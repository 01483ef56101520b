/*
 * Provides string-keyed event buses over Kotlin SharedFlow. Callers get a shared bus per key, post
 * events from a coroutine scope, and register listeners tied to a LifecycleOwner, whose
 * lifecycleScope ends the collection. A bus removes itself from the registry when its owner is
 * destroyed and no collectors remain.
 */
package com.syrevel.familyf.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object FlowBus {
    private val eventBuses: LinkedHashMap<String, EventBus<*>> = LinkedHashMap() // 普通事件总线存储
    private val stickEventBuses: LinkedHashMap<String, EventBus<*>> = LinkedHashMap()

    /**
     * Synchronized so concurrent callers for one key share a single bus; the type argument is not
     * checked at runtime, so a key yields the existing bus whatever T is requested.
     */
    @Synchronized
    fun <T> getOrCreateBus(key: String): EventBus<T> {
        return eventBuses.getOrPut(key) { EventBus<T>(key) } as EventBus<T>
    }

    /**
     * 普通事件总线
     */
    open class EventBus<T>(private val busKey: String) : DefaultLifecycleObserver {
        /**
         * The next line forces this lazy during construction, so createState runs from the base
         * constructor and overrides must not depend on subclass fields.
         */
        private val state: MutableSharedFlow<T> by lazy { createState() }
        private val flow: SharedFlow<T> = state.asSharedFlow()

        override fun onDestroy(owner: LifecycleOwner) {
            // Only removes the bus from eventBuses; the bus stays usable by anyone still holding
            // it.
            if (state.subscriptionCount.value <= 0) { // 如果所有订阅者都已经解绑，移除事件总线
                eventBuses.remove(busKey)
            }
        }

        /**
         * Creates the shared flow that backs this bus
         */
        open fun createState(): MutableSharedFlow<T> {
            // No replay: events emitted while no one collects are not delivered later.
            return MutableSharedFlow(0)
        }

        fun post(scope: CoroutineScope, event: T) {
            // The emit is tied to the caller's scope; cancelling that scope can drop an event that
            // has not been emitted yet.
            scope.launch {
                state.emit(event)
            }
        }

        // 注册事件监听
        fun register(owner: LifecycleOwner, listener: (T) -> Unit) {
            // Lets onDestroy remove the bus once this owner is destroyed.
            owner.lifecycle.addObserver(this)
            owner.lifecycleScope.launch {
                // SafeCollector6 swallows listener exceptions, so one failing event does not end
                // the collection.
                flow.collect(SafeCollector6(listener))
            }
        }
    }

    /**
     * 粘性事件总线
     */
    class StickEventBus<T> protected constructor() : EventBus<T>("stickEventBus") {
        override fun createState(): MutableSharedFlow<T> {
            // Replay of 1 hands the latest event to each new collector.
            return MutableSharedFlow(1)
        }
    }
}
