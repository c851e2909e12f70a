/*
 * Appends to a compact holder that is null, one value or an ArrayList; an ArrayList is changed in
 * place, so keep the returned holder.
 */
package app.ui3

import java.util.ArrayList

/** 单个元素或 ArrayList 的紧凑存储：追加一个元素后返回新的存储对象 */
fun Any?.appendToList(item: Any?): Any? {
    val self = this
    return when {
        self == null -> item
        self is ArrayList<*> -> {
            @Suppress("UNCHECKED_CAST")
            (self as ArrayList<Any?>).add(item)
            self
        }
        else -> ArrayList<Any?>(4).apply { add(self); add(item) }
    }
}
