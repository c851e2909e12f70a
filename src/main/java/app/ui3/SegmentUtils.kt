/*
 * Reads a value as a segment by casting, throwing on the I6.b_2.a placeholder, and tests for that
 * placeholder.
 */
package app.ui3

internal val Any?.seg: I6.u_2<*>
    get()
    {
        if (this === I6.b_2.a) throw IllegalStateException("Does not contain segment")
        return this as I6.u_2<*>
    }

internal val Any?.isPlaceholder: Boolean get() = this === I6.b_2.a
