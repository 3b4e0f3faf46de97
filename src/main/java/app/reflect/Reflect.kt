/*
 * Wraps class lookup, method lookup and method invocation so that each first asks ReflectionGuard
 * whether reflection is disabled and returns null if so. Expected reflection failures are
 * swallowed quietly. Any other Throwable is passed to ReflectionGuard.reportError before null is
 * returned. Because of this, a null result alone cannot tell a disabled guard from a missing
 * member or a failed call.
 */
package app.reflect

import guard.ReflectionGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Reflection helpers that return null instead of throwing when a lookup or call fails.
 */
object Reflect {
    const val ZERO = 0

    @JvmStatic
    fun classForName(name: String): Class<*>? {
        if (ReflectionGuard.isDisabled(Reflect::class.java)) {
            return null
        }

        // ClassNotFoundException is the expected miss and is not reported.
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {
            ReflectionGuard.reportError(Reflect::class.java, e)
            null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(
            type: Class<*>,
            name: String,
            vararg parameters: Class<*>
    ): Method? {
        if (ReflectionGuard.isDisabled(Reflect::class.java)) {
            return null
        }

        return try {
            try {
                // getDeclaredMethod finds methods of any visibility declared on this exact class,
                // but not inherited ones.
                type.getDeclaredMethod(name, *parameters)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            ReflectionGuard.reportError(Reflect::class.java, e)
            null
        }
    }

    @JvmStatic
    fun findMethod(
            type: Class<*>,
            name: String,
            vararg parameters: Class<*>
    ): Method? {
        if (ReflectionGuard.isDisabled(Reflect::class.java)) {
            return null
        }

        return try {
            try {
                // getMethod finds only public methods, including inherited ones.
                type.getMethod(name, *parameters)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            ReflectionGuard.reportError(Reflect::class.java, e)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(
            type: Class<*>,
            instance: Any?,
            method: Method,
            vararg args: Any?
    ): Any? {
        if (ReflectionGuard.isDisabled(Reflect::class.java)) {
            return null
        }

        return try {
            // The instance is cast to type before the call, so a mismatched instance throws
            // ClassCastException, which reaches the outer catch and is reported. A null instance
            // stays null, as a static method call needs.
            val castedInstance = instance?.let { type.cast(it) }

            try {
                method.invoke(castedInstance, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            ReflectionGuard.reportError(Reflect::class.java, e)
            null
        }
    }
}
