/*
 * Generic immutable holder for three values, with data-class equality and copy.
 */
package app.ui2

/**
 * 通用三元组数据类
 */
data class Triple2<A, B, C>(val first: A, val second: B, val third: C) {
    override fun toString(): String = "Triple2(first=$first, second=$second, third=$third)"
}
