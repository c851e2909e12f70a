/*
 * Reads a snapshot from operations again and again until its d field shares a bit with 0x42 and
 * every item in its list has b() false, h false and d true, then returns that list's first item.
 */
package app.ui3

suspend fun awaitFirstSuccess(operations: J0.c_2): Any? {
    var snapshot = J0.c_2.z(operations)
    while (true) {
        val event = snapshot as J0.s_2
        val ops = event.a
        if ((event.d and 0x42) != 0) {
            // Every change has to pass the check before the first one is returned
            var allComplete = true
            for (i in 0 until ops.size) {
                val item = ops[i] as J0.C_2
                if (item.b() || item.h || !item.d) {
                    allComplete = false
                    break
                }
            }
            if (allComplete) {
                return ops[0]
            }
        }
        snapshot = J0.c_2.z(operations)
    }
}
