/*
 * Checks whether each JVM reflective member behind a Kotlin callable has its accessible flag set,
 * and builds a named Config from a builder lambda. The check picks a branch by callable kind,
 * looks up the field, getter, setter, method or constructor that applies, skips any that are null,
 * and returns false at the first one whose flag is not set. It returns true when every member it
 * found is accessible or when none exist, and throws for callables of any other kind.
 */
package app.core2

import config.Config
import config.ConfigBuilder
import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter
import ze.E0_2

/**
 * The branch order matters: KMutableProperty must come before KProperty, or its setter would never
 * be checked, and the Getter and Setter branches must come before KFunction, because Kotlin
 * accessors are also KFunction instances and would otherwise land in the function branch.
 */
fun isCallableAccessible(c: KCallable<*>): Boolean {
    when (c) {
        is KMutableProperty<*> -> {
            // A property with no backing field, such as one with only a custom getter, gives null
            // here and skips the field check.
            val backingField = c.javaField
            if (backingField != null) {
                val isAccessible = backingField.isAccessible == (true)
                if (!isAccessible) return false
            }
            val getter = c.javaGetter
            if (getter != null) {
                val isAccessible2 = getter.isAccessible == (true)
                if (!isAccessible2) return false
            }
            val setter = c.javaSetter
            if (setter != null) {
                val isAccessible3 = setter.isAccessible == (true)
                if (!isAccessible3) return false
            }
        }
        is KProperty<*> -> {
            val backingField2 = c.javaField
            if (backingField2 != null) {
                val isAccessible4 = backingField2.isAccessible == (true)
                if (!isAccessible4) return false
            }
            val getter2 = c.javaGetter
            if (getter2 != null) {
                val isAccessible5 = getter2.isAccessible == (true)
                if (!isAccessible5) return false
            }
        }
        is KProperty.Getter<*> -> {
            // An accessor checks the field of the property it belongs to as well as its own
            // method.
            val propertyField = c.property.javaField
            if (propertyField != null) {
                val isAccessible6 = propertyField.isAccessible == (true)
                if (!isAccessible6) return false
            }
            val method = c.javaMethod
            if (method != null) {
                val isAccessible7 = method.isAccessible == (true)
                if (!isAccessible7) return false
            }
        }
        is KMutableProperty.Setter<*> -> {
            val propertyField2 = c.property.javaField
            if (propertyField2 != null) {
                val isAccessible8 = propertyField2.isAccessible
                if (isAccessible8 != true) return false
            }
            val method2 = c.javaMethod
            if (method2 != null) {
                val isAccessible9 = method2.isAccessible
                if (isAccessible9 != true) return false
            }
        }
        is KFunction<*> -> {
            // A constructor reference has no javaMethod, so it passes this step and is checked
            // through javaConstructor below.
            val method3 = c.javaMethod
            if (method3 != null) {
                val isAccessible10 = method3.isAccessible
                if (isAccessible10 != true) return false
            }
            // The reflective member behind the function's default caller, if it has one
            val defaultCallerMember = E0_2.a(c)?.n()?.b() as? AccessibleObject
            if (defaultCallerMember != null) {
                val isAccessible11 = defaultCallerMember.isAccessible
                if (isAccessible11 != true) return false
            }
            val constructor = c.javaConstructor
            if (constructor != null) {
                val isAccessible12 = constructor.isAccessible
                if (isAccessible12 != true) return false
            }
        }
        else -> throw UnsupportedOperationException("Unknown callable: $c (${c.javaClass})")
    }

    return true
}

/**
 * The builder lambda must run on the ConfigBuilder before its inner builder is built, so settings
 * made in the lambda end up in the value wrapped with the given name.
 */
fun buildConfig(name: String, builder: ConfigBuilder.() -> Unit): Config {
    val configBuilder = ConfigBuilder()
    builder(configBuilder)
    val  configValue = configBuilder.builder.build()
    return Config(name, configValue)
}
