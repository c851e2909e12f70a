/*
 * Immutable value type extending r_2 that holds a string, an untyped list, a c0_2, two optional
 * t_2 values each followed by a float, a t0_2, a v0_2 and several more floats. Every constructor
 * property except b and c has a default. equals and hashCode are overridden together and both
 * cover all fourteen properties, so two instances built from equal arguments compare equal and
 * hash the same.
 */
package C0

import w0.c0_2
import w0.t0_2
import w0.t_2
import w0.v0_2

class v_2(
    val a: String = "",
    val b: List<*>,
    val c: c0_2,
    val d: t_2? = null,
    val e: Float = 1.0f,
    val f: t_2? = null,
    val g: Float = 1.0f,
    val h: Float = 0.0f,
    val i: t0_2 = t0_2(0),
    val j: v0_2 = v0_2(0),
    val k: Float = 4.0f,
    val l: Float = 0.0f,
    val m: Float = 1.0f,
    val n: Float = 0.0f
) : r_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class to be v_2, so an instance of any subclass never equals
        // a plain v_2, even when every field matches.
        if (other == null || v_2::class.java != other.javaClass) return false
        other as v_2
        if (a != other.a) return false
        if (d != other.d) return false
        if (e != other.e) return false
        if (f != other.f) return false
        if (g != other.g) return false
        if (h != other.h) return false
        if (i != other.i) return false
        if (j != other.j) return false
        if (k != other.k) return false
        if (l != other.l) return false
        if (m != other.m) return false
        if (n != other.n) return false
        if (c != other.c) return false
        // The list is compared last through List.equals, which matches element by element in
        // order, so the same elements in a different order are not equal.
        return b == other.b
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold in declaration order, with c last. A null d or f adds 0, so
        // both nulls still give a stable hash.
        var result = a.hashCode()
        result = 31 * result + b.hashCode()
        result = 31 * result + (d?.hashCode() ?: 0)
        result = 31 * result + e.hashCode()
        result = 31 * result + (f?.hashCode() ?: 0)
        result = 31 * result + g.hashCode()
        result = 31 * result + h.hashCode()
        result = 31 * result + i.hashCode()
        result = 31 * result + j.hashCode()
        result = 31 * result + k.hashCode()
        result = 31 * result + l.hashCode()
        result = 31 * result + m.hashCode()
        result = 31 * result + n.hashCode()
        result = 31 * result + c.hashCode()
        return result
    }
}
