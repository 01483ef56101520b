/*
 * Property delegate that holds one value; subclasses can veto a write before it is stored and
 * react to it afterwards.
 */
package app.util.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 能够监听外部变化的属性
 */
abstract class ObservableProperty<V>(private var value: V) : ReadWriteProperty<Any?, V> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before assignment so afterChange still receives the replaced value.
        val oldValue = this.value
        // A false result drops the write, leaving the stored value unchanged and skipping
        // afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
