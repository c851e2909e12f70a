/*
 * Returns the KClass held by a Q6.b_2, recursing through S6.t0_2 wrappers, and returns null
 * otherwise.
 */
package app.ui3

import kotlin.reflect.KClass

fun resolveKClass(descriptor: Q6.o_2): KClass<*>? {
    return when (descriptor) {
        is Q6.b_2 -> {
            descriptor.b
        }
        is S6.t0_2 -> {
            resolveKClass(descriptor.a)
        }
        else -> {
            null
        }
    }
}
