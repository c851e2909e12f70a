/*
 * Swallows any Throwable passed to it; five shared instances are preset, differing only in the
 * stored index.
 */
package app.script2

class IgnoreErrorHandler(private val index: Int) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}

    companion object {
        val HANDLER_0 = IgnoreErrorHandler(0)
        val HANDLER_1 = IgnoreErrorHandler(1)
        val HANDLER_2 = IgnoreErrorHandler(2)
        val HANDLER_3 = IgnoreErrorHandler(3)
        val HANDLER_4 = IgnoreErrorHandler(4)
    }
}
