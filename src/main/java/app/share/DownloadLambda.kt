/*
 * Callback that takes an item and hands it, with dismissLocal and onLocalFile, to an
 * AppScreenHandler chained after S_2.c, whose block runs StateCoroutine on dismissLocal. The item
 * is cast to AssetsData when kind is 0 and to Book for any other kind, so a wrong item type throws
 * ClassCastException; it always returns Unit.
 */
package app.share

import app.chat.ui.AppScreenHandler
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import D6.D_2
import U4.S_2
import Z.y4_2

class DownloadLambda(
    val scope: D_2,
    val dismissLocal: y4_2,
    val onLocalFile: Function1<*, *>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind == 0) {
            val element = p1 as AssetsData
            S_2.c(
                scope,
                null,
                { StateCoroutine(dismissLocal, 0).run() },
                3
            ).y(
                AppScreenHandler(dismissLocal, onLocalFile, element, 2)
            )
        } else {
            val book = p1 as Book
            S_2.c(
                scope,
                null,
                { StateCoroutine(dismissLocal, 1).run() },
                3
            ).y(
                AppScreenHandler(dismissLocal, onLocalFile, book, 3)
            )
        }
        return Unit
    }
}
