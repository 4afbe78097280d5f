/*
 * A property delegate that keeps each value in the fragment's arguments Bundle, keyed by the
 * property name, and creates the Bundle on the first write.
 */
package fragmentargs

import android.os.Bundle
import app.di.BaseFragment
import androidx.core.os.bundleOf
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and write property to and from an arguments [android.os.Bundle]
 */
class FragmentArgumentDelegate : ReadWriteProperty<BaseFragment<*>, Any> {
    var value: Any? = null

    override fun setValue(thisRef: BaseFragment<*>, property: KProperty<*>, value: Any) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        // bundleOf picks the put method from the value's type and throws IllegalArgumentException
        // for a type it cannot store.
        thisRef.arguments!!.putAll(bundleOf(property.name to value))
    }

    override fun getValue(thisRef: BaseFragment<*>, property: KProperty<*>): Any {
        // The Bundle is read once and the result cached, so later reads return the cache even
        // after another setValue.
        if (value == null) {
            val arguments = thisRef.arguments
                ?: throw IllegalStateException("Cannot read property ${property.name} if no argument have been set.")
            value = arguments.get(property.name) as Any
        }
        return value ?: throw IllegalStateException("Property ${property.name} could not be read.")
    }
}
