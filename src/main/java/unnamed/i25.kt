/*
 * Defines the base for a value type that is read from and written to a Bundle under a key, parsed
 * from a string and formatted back to a string. Subclasses supply a, b, d and e. By default, c
 * parses with d and ignores the previous value, and f uses toString. toString is final and returns
 * b(). The companion holds shared c25 and b25 instances, each built from a flag and an int.
 */
package unnamed

import android.os.Bundle

abstract class i25(@JvmField val a: Boolean) {

    abstract fun a(bundle: Bundle, key: String): Any?

    abstract fun b(): String

    /**
     * Overriding c lets a subclass combine the previous value with the newly parsed one.
     */
    open fun c(previous: Any?, value: String): Any? {
        return d(value)
    }

    abstract fun d(value: String): Any?

    abstract fun e(bundle: Bundle, key: String, value: Any?)

    open fun f(value: Any?): String {
        return value.toString()
    }

    final override fun toString(): String {
        return b()
    }

    companion object {
        @JvmField val b = c25(false, 2)
        @JvmField val c_3 = c25(false, 4)
        @JvmField val d = b25(true, 4)
        @JvmField val e = b25(true, 5)
        @JvmField val f = c25(false, 3)
        @JvmField val g = b25(true, 6)
        @JvmField val h = b25(true, 7)
        @JvmField val i = c25(false, 1)
        @JvmField val j = b25(true, 2)
        @JvmField val k = b25(true, 3)
        @JvmField val l = c25(false, 0)
        @JvmField val m = b25(true, 0)
        @JvmField val n = b25(true, 1)
        @JvmField val o = c25(true, 5)
        @JvmField val p = b25(true, 8)
        @JvmField val q = b25(true, 9)
    }
}
